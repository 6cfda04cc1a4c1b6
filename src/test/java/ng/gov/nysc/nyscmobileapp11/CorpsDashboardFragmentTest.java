/*
 * Checks the corps dashboard, whose details come from a cached dashboard JSON and whose
 * deployment, employer and LGI cards depend on that JSON and on a cached access list. The access
 * list is fetched when a dashboard is first built and takes effect only when the screen is built
 * again. The tests therefore either wait for it to be cached or write both preferences directly,
 * and then reopen the dashboard. One case holds the backend's lock to check that a reply arriving
 * after the member has left does no harm.
 */
package ng.gov.nysc.nyscmobileapp11;

import static ng.gov.nysc.nyscmobileapp11.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;
import stubserver.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class CorpsDashboardFragmentTest {

    /**
     * Preference keys of the cached dashboard and the access list; the tests read and overwrite
     * them to stage what the fragment shows.
     */
    private static final String DASHBOARD = "USER_DASHBOARD_DETAIL_PRELOADED";
    private static final String ACCESS_LIST = "PREF_CORP_POSTING_ACCESS_LIST";

    /**
     * Kept so one case can hold its lock and read the requests it received.
     */
    private StubBackend backend;
    private CorpMembersActivity corpsArea;
    private SharedPreferenceMgr prefs;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    private void logIn(String username, String password) {
        corpsArea = Robolectric.buildActivity(CorpMembersActivity.class, TestSupport.logIn(username, password)).setup().get();
        prefs = new SharedPreferenceMgr(corpsArea);
    }

    private View openDashboard() {
        NavigationView drawer = corpsArea.findViewById(R.id.corps_nav_view);
        // Choosing the item again builds a new dashboard, which rereads the preferences; the tests
        // rely on this to see changes made since the last build.
        drawer.getMenu().performIdentifierAction(R.id.nav_corps_dashboard, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return corpsArea.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static String text(View dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static boolean shown(View dashboard, int id) {
        // Only VISIBLE counts as shown, so GONE and INVISIBLE both read as false.
        return dashboard.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void releasedMemberSeesTheCardsOnceTheAccessListIsCached() {
        logIn("amaka.obi@corps.example", "Released#2024");

        View first = openDashboard();
        assertEquals("Obi Amaka Chioma", text(first, R.id.txtCorpsFullName));
        // The expected strings fix the layout of each line, such as two values joined by " | ", so
        // a changed separator fails here.
        assertEquals("amaka.obi@corps.example | 08000000011", text(first, R.id.txtCorpsContacts));
        assertEquals("Batch A, 2024", text(first, R.id.txtServiceYearBatch));
        assertEquals("NYSC/EXU/2024/100011 | FC/24A/0011", text(first, R.id.txtCorpsCallUpNo));
        // the access list is fetched now and shows the next time the screen is built
        assertEquals(View.GONE, first.findViewById(R.id.corpsEmployerCardView).getVisibility());
        // The fetch finishes off the main thread; waiting until its result is cached keeps the
        // second build from racing it.
        waitUntil(() -> prefs.getString(ACCESS_LIST) != null);

        View dashboard = openDashboard();
        assertTrue(shown(dashboard, R.id.corpsViewStateOfDeployment));
        assertEquals("FCT", text(dashboard, R.id.txtStateOfDeployment));
        assertTrue(shown(dashboard, R.id.corpsEmployerCardView));
        assertEquals("Example Model Secondary School", text(dashboard, R.id.txtEmployerCompanyName));
        assertEquals("Abuja Municipal", text(dashboard, R.id.txtEmployerAddress));
        assertEquals("08000000021", text(dashboard, R.id.txtEmployerPhoneNo));
        assertTrue(shown(dashboard, R.id.lgiCardView));
        assertEquals("Musa Bello", text(dashboard, R.id.txtLgiName));
        assertEquals("08000000031", text(dashboard, R.id.txtLgiPhoneNo));
        // The header ends in a colon and a trailing space, and the comparison includes both.
        assertEquals("Abuja Municipal LGI Details: ", text(dashboard, R.id.lgiLayoutHeader));
    }

    @Test
    public void memberNotReleasedSeesNoCards() {
        logIn("tunde.ade@corps.example", "Pending#2024");
        openDashboard();
        // This member's list is cached as well, and the rebuilt dashboard then hides all three
        // cards.
        waitUntil(() -> prefs.getString(ACCESS_LIST) != null);

        View dashboard = openDashboard();
        assertEquals("Ade Tunde Kola", text(dashboard, R.id.txtCorpsFullName));
        assertEquals(View.GONE, dashboard.findViewById(R.id.corpsViewStateOfDeployment).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.corpsEmployerCardView).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.lgiCardView).getVisibility());
    }

    @Test
    public void aDashboardLeftBeforeItsAccessListArrivesDropsIt() throws InterruptedException {
        logIn("tunde.ade@corps.example", "Pending#2024");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A crash on a background thread would not fail the test by itself, so the default handler
        // collects it instead; the previous handler is put back in the finally block for later
        // tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the backend answers (its handling holds this lock) only once the member has left
            synchronized (backend) {
                openDashboard();
                // Leaving for the support tab while the backend still holds the request removes
                // the dashboard before any reply exists.
                corpsArea.findViewById(R.id.bottom_corps_nav_support).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Once the lock is released the backend handles the request; finding it in the log
            // shows the fetch was made.
            waitUntil(() -> backend.requests().stream().anyMatch(request -> request.endsWith("CorpsDeploymentAccessList.php")));
            // One second for the reply to reach a dashboard that is gone; a crash in its handling
            // would land in crashes.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The list's text becomes the failure message, so any collected exception is shown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Each condition of the card rules, broken alone on the released member's cached dashboard or
     * access list, hides the cards that depend on it.
     */
    @Test
    public void eachRuleHidesItsCards() {
        logIn("amaka.obi@corps.example", "Released#2024");
        String released = prefs.getString(DASHBOARD);
        // For example, case 3 breaks nothing in the JSON but sets hasReleaseDeployment to N, which
        // hides only the deployment card, while the last case empties callupNoShort and hides all
        // three cards.
        Object[][] cases = {
                // what is broken, deployment card shown, employer and LGI cards shown
                {(Consumer<JsonObject>) d -> d.addProperty("registrationPaymentStatus", false), "Y", "Y", false, true},
                {(Consumer<JsonObject>) d -> d.addProperty("deploymentStateMadeVisible", false), "Y", "Y", false, true},
                {(Consumer<JsonObject>) d -> d.addProperty("recommendedfor", "Relocation"), "Y", "Y", false, true},
                {(Consumer<JsonObject>) d -> { }, "N", "Y", false, true},
                {(Consumer<JsonObject>) d -> d.addProperty("hasRegisteredInCamp", false), "Y", "Y", true, false},
                {(Consumer<JsonObject>) d -> d.addProperty("releasePPAPosting", false), "Y", "Y", true, false},
                {(Consumer<JsonObject>) d -> { }, "Y", "N", true, false},
                {(Consumer<JsonObject>) d -> d.addProperty("callupNoShort", ""), "Y", "Y", false, false},
        };
        for (int i = 0; i < cases.length; i++) {
            // Parsed anew from the untouched string on each pass, so each case breaks one
            // condition and none carries over.
            JsonObject dashboardJson = new Gson().fromJson(released, JsonObject.class);
            @SuppressWarnings("unchecked")
            Consumer<JsonObject> broken = (Consumer<JsonObject>) cases[i][0];
            broken.accept(dashboardJson);
            prefs.saveString(DASHBOARD, dashboardJson.toString());
            // The access list flags are the strings Y and N, not JSON booleans.
            prefs.saveString(ACCESS_LIST, "{\"hasReleaseDeployment\":\"" + cases[i][1] + "\",\"hasReleasePPA\":\"" + cases[i][2] + "\"}");

            // A new build for each case, so that case's preferences are read.
            View dashboard = openDashboard();
            assertEquals("case " + i, cases[i][3], shown(dashboard, R.id.corpsViewStateOfDeployment));
            assertEquals("case " + i, cases[i][4], shown(dashboard, R.id.corpsEmployerCardView));
            assertEquals("case " + i, cases[i][4], shown(dashboard, R.id.lgiCardView));
        }
    }

    @Test
    public void tappingACardAsksToCallItsNumber() {
        logIn("amaka.obi@corps.example", "Released#2024");
        // Written directly, so the cards show without waiting for the fetch.
        prefs.saveString(ACCESS_LIST, "{\"hasReleaseDeployment\":\"Y\",\"hasReleasePPA\":\"Y\"}");
        View dashboard = openDashboard();

        dashboard.findViewById(R.id.corpsEmployerCardView).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without CALL_PHONE, confirming the dialog ends in a permission request, not a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(corpsArea).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(corpsArea.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.lgiCardView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(corpsArea).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The LGI number matches the one the dashboard showed for this member.
        assertEquals("tel:08000000031", call.getDataString());
    }

    @Test
    public void aNumberThatCannotBeCalledIsSaidSo() {
        logIn("amaka.obi@corps.example", "Released#2024");
        JsonObject dashboardJson = new Gson().fromJson(prefs.getString(DASHBOARD), JsonObject.class);
        // A word and a three-digit number are both treated as no number at all, as the toasts
        // below show.
        dashboardJson.addProperty("employersContactNo", "Nill");
        dashboardJson.addProperty("lgiPhoneNo", "080");
        prefs.saveString(DASHBOARD, dashboardJson.toString());
        prefs.saveString(ACCESS_LIST, "{\"hasReleaseDeployment\":\"Y\",\"hasReleasePPA\":\"Y\"}");
        View dashboard = openDashboard();

        dashboard.findViewById(R.id.corpsEmployerCardView).performClick();
        assertEquals("No phone number to call", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check cannot pass on the first toast.
        ShadowToast.reset();
        dashboard.findViewById(R.id.lgiCardView).performClick();
        assertEquals("No phone number to call", ShadowToast.getTextOfLatestToast());
    }
}
