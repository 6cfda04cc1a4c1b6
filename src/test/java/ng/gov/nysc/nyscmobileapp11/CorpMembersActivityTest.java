/*
 * Checks the corps member area's navigation: drawer items and bottom tabs are triggered directly,
 * and the fragment left in the container is checked by type. Logout, settings and the back key are
 * then checked for where they lead.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ng.gov.nysc.nyscmobileapp11.fragments.ContactsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.CorpsDashboardFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.FaqFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.LocationsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NewsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.OfficialLandingFragment;

@RunWith(RobolectricTestRunner.class)
public class CorpMembersActivityTest {

    private CorpMembersActivity corpsArea;

    @Before
    public void setUp() {
        TestSupport.backend();
        // The intent from TestSupport.logIn starts the area as the member with these credentials.
        corpsArea = Robolectric.buildActivity(CorpMembersActivity.class,
                TestSupport.logIn("amaka.obi@corps.example", "Released#2024")).setup().get();
    }

    private Fragment shown() {
        // Idling runs the pending fragment transaction, so the container holds the newly chosen
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return corpsArea.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment drawerItem(int id) {
        NavigationView drawer = corpsArea.findViewById(R.id.corps_nav_view);
        // Runs the item's action as if it were chosen, without opening the drawer first.
        drawer.getMenu().performIdentifierAction(id, 0);
        return shown();
    }

    private Fragment bottomTab(int id) {
        corpsArea.findViewById(id).performClick();
        return shown();
    }

    @Test
    public void opensOnTheNewsAndEachItemOpensItsScreen() {
        // The area opens on the news screen.
        assertTrue(shown() instanceof NewsFragment);

        assertTrue(drawerItem(R.id.nav_corps_dashboard) instanceof CorpsDashboardFragment);
        assertTrue(drawerItem(R.id.nav_corps_official_website) instanceof OfficialLandingFragment);
        assertTrue(drawerItem(R.id.nav_corps_bye_laws) instanceof FaqFragment);
        assertTrue(drawerItem(R.id.nav_corps_support_line) instanceof ContactsFragment);
        assertTrue(drawerItem(R.id.nav_corps_locations) instanceof LocationsFragment);
        // Ending on the news item returns the area to the screen it opened on.
        assertTrue(drawerItem(R.id.nav_corps_news_events) instanceof NewsFragment);

        assertTrue(bottomTab(R.id.bottom_corps_nav_dashboard) instanceof CorpsDashboardFragment);
        assertTrue(bottomTab(R.id.bottom_corps_nav_location) instanceof LocationsFragment);
        assertTrue(bottomTab(R.id.bottom_corps_nav_support) instanceof ContactsFragment);
        assertTrue(bottomTab(R.id.bottom_corps_nav_notification) instanceof NewsFragment);
    }

    @Test
    public void logoutAndSettingsReturnToTheLogin() {
        drawerItem(R.id.nav_corps_logout);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(corpsArea).getNextStartedActivity().getComponent().getClassName());
        // The area finishes as the login starts.
        assertTrue(corpsArea.isFinishing());

        // A fresh area is built from the same intent, since the first one is now finishing.
        CorpMembersActivity again = Robolectric.buildActivity(CorpMembersActivity.class, corpsArea.getIntent()).setup().get();
        shadowOf(again).clickMenuItem(R.id.corps_action_settings);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawer() {
        DrawerLayout drawer = corpsArea.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, without an animation.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        corpsArea.onBackPressed();
        // the drawer slides shut over the frames that a device would draw
        for (int frame = 0; frame < 60; frame++) {
            // Sixty 16 ms steps give about 960 ms; computeScroll moves the settling drawer on at
            // each step, and nothing else drives it here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }

        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The back key is spent on the drawer, so the area stays open.
        assertFalse(corpsArea.isFinishing());
    }
}
