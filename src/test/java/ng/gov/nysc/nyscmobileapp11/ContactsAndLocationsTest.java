/*
 * Drives the contacts and locations tabs of the guest area: each case opens a tab, taps rows,
 * confirms the call dialog and checks the outcome, which is a permission request, a toast or an
 * ACTION_CALL intent. Row counts are compared with the GlobalData lists rather than with fixed
 * numbers. A call starts only once CALL_PHONE has been granted on the application shadow.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ng.gov.nysc.nyscmobileapp11.adapters.StateOrientationCampsRecyclerAdapater;
import ng.gov.nysc.nyscmobileapp11.adapters.StateSecretariatsReyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.models.LocationModel;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndLocationsTest {

    private MainActivity guestArea;

    @Before
    public void setUp() {
        TestSupport.backend();
        guestArea = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View open(int bottomTab) {
        guestArea.findViewById(bottomTab).performClick();
        // The 100 ms of looper time lets the tab's fragment transaction commit before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return guestArea.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * the list has drawn can be tapped.
     */
    private static void tapRow(View screen, int list, int position) {
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, such as the permission request or the started call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(View screen, int list) {
        // Counts the adapter's items, so rows scrolled out of sight are included.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void aTappedLineIsCalledOnceThePermissionIsThere() {
        View contacts = open(R.id.bottom_nav_support);
        assertEquals(GlobalData.supportLinesModelsListing.size(), count(contacts, R.id.support_lines_recycler_view));
        assertEquals(GlobalData.distressCallListing.size(), count(contacts, R.id.distress_lines_recycler_view));

        tapRow(contacts, R.id.support_lines_recycler_view, 0);
        answerYes();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(guestArea).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission screen, not a call
        assertNotEquals(Intent.ACTION_CALL, shadowOf(guestArea).getNextStartedActivity().getAction());

        // Granted only after the first tap, so one case sees both the request and the call.
        shadowOf(guestArea.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(contacts, R.id.distress_lines_recycler_view, 1);
        answerYes();
        // The permission screen's intent was already taken off the queue above, so this one is the
        // call.
        Intent call = shadowOf(guestArea).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08000000022", call.getDataString());
    }

    @Test
    public void aLocationWithANumberAsksToCallItAndOneWithoutSaysSo() {
        View locations = open(R.id.bottom_nav_location);
        assertEquals(1, count(locations, R.id.ndhq_recycler_view));
        assertEquals(GlobalData.stateLocations.size(), count(locations, R.id.state_secretariats_recycler_view));
        assertEquals(GlobalData.campLocations.size(), count(locations, R.id.orientation_camps_recycler_view));

        // The single headquarters row has no callable number, so the tap ends in a toast.
        tapRow(locations, R.id.ndhq_recycler_view, 0);
        assertEquals("No phone number to call", ShadowToast.getTextOfLatestToast());

        shadowOf(guestArea.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(locations, R.id.state_secretariats_recycler_view, 0);
        answerYes();
        assertEquals("tel:08000001001", shadowOf(guestArea).getNextStartedActivity().getDataString());
        // Needs at least three camps; the expected number is read from GlobalData, so it follows
        // the data.
        tapRow(locations, R.id.orientation_camps_recycler_view, 2);
        answerYes();
        assertEquals("tel:" + GlobalData.campLocations.get(2).getLocationOfficialPhoneNo(), shadowOf(guestArea).getNextStartedActivity().getDataString());
    }

    /**
     * A secretariat or camp row rebound to a place without a number answers no tap, and a place
     * added at a position stands there.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void secretariatAndCampRowsFollowTheirPlaces() {
        LocationModel noLine = new LocationModel("99", "XX", "Liaison office", "Abuja", "", "", R.drawable.nysc_logo);
        // A mutable list, because addItem inserts into it below; the second place has no number.
        List<LocationModel> places = new ArrayList<>(Arrays.asList(GlobalData.stateLocations.get(0), noLine));
        RecyclerView.Adapter[] adapters = {new StateSecretariatsReyclerAdapter(places, guestArea, guestArea),
                new StateOrientationCampsRecyclerAdapater(places, guestArea, guestArea)};
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(guestArea), 0);
            // Binding one holder to position 0 and then 1, as recycling does, means the click must
            // act for the place bound last, the one without a line.
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            row.itemView.performClick();
            // Unlike the headquarters row, a secretariat or camp row without a number shows
            // neither a toast nor a dialog.
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(ShadowDialog.getLatestDialog());
        }

        LocationModel added = GlobalData.stateLocations.get(1);
        new StateSecretariatsReyclerAdapter(places, guestArea, guestArea).addItem(added, 0);
        // assertSame shows that the adapter inserts into the very list it was given, not into a
        // copy.
        assertSame(added, places.get(0));
    }
}
