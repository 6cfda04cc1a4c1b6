/*
 * Builds the guest area and checks, by fragment type, which screen each drawer item and bottom tab
 * leaves in the container, and which address each web screen loaded. The web check ends by
 * building a signed-in corps area, whose bye-laws item holds a web page too.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ng.gov.nysc.nyscmobileapp11.fragments.ContactsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.LocationsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NewsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.OfficialLandingFragment;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;

/**
 * The guest area (MainActivity) and the web pages of both drawers.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestAreaTest {

    private MainActivity guestArea;

    @Before
    public void setUp() {
        TestSupport.backend();
        guestArea = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes a FragmentActivity, so the same lookup serves both the guest area and the corps area.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        // The 100 ms of looper time lets the chosen fragment's transaction commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment drawerItem(int id) {
        ((NavigationView) guestArea.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shown(guestArea);
    }

    private Fragment bottomTab(int id) {
        guestArea.findViewById(id).performClick();
        return shown(guestArea);
    }

    private static String loadedUrl(Fragment page) {
        // Reads from the WebView's shadow the last address handed to loadUrl; no page is fetched.
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void opensOnTheOfficialLandingAndEachItemOpensItsScreen() {
        // The guest area opens on the official landing screen.
        assertTrue(shown(guestArea) instanceof OfficialLandingFragment);

        assertTrue(drawerItem(R.id.nav_support_line) instanceof ContactsFragment);
        assertTrue(drawerItem(R.id.nav_news_events) instanceof NewsFragment);
        assertTrue(drawerItem(R.id.nav_locations) instanceof LocationsFragment);

        assertTrue(bottomTab(R.id.bottom_nav_support) instanceof ContactsFragment);
        assertTrue(bottomTab(R.id.bottom_nav_notification) instanceof NewsFragment);
        assertTrue(bottomTab(R.id.bottom_nav_location) instanceof LocationsFragment);
        // The website tab returns the area to the screen it opened on.
        assertTrue(bottomTab(R.id.bottom_nav_website_portal) instanceof OfficialLandingFragment);

        shadowOf(guestArea).clickMenuItem(R.id.action_settings);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(guestArea).getNextStartedActivity().getComponent().getClassName());
        // Settings starts the login and finishes the guest area.
        assertTrue(guestArea.isFinishing());
    }

    @Test
    public void eachWebItemLoadsItsAddress() {
        // The opening screen loads the site root before any item is chosen.
        assertEquals("https://www.nysc.org.ng", loadedUrl(shown(guestArea)));
        assertEquals("https://www.nysc.org.ng", loadedUrl(drawerItem(R.id.nav_official_portal)));
        assertEquals("https://portal.nysc.org.ng/nysc2/VerifySenateLists.aspx", loadedUrl(drawerItem(R.id.nav_verify_senate_list)));
        // The certificate item loads the same root address as the website items.
        assertEquals("https://www.nysc.org.ng", loadedUrl(drawerItem(R.id.nav_verify_nysc_certificate)));
        assertEquals("https://www.nysc.org.ng", loadedUrl(drawerItem(R.id.nav_official_website)));

        // The bye-laws item belongs to the corps drawer, so a signed-in corps area is built here.
        CorpMembersActivity corpsArea = Robolectric.buildActivity(CorpMembersActivity.class,
                TestSupport.logIn("amaka.obi@corps.example", "Released#2024")).setup().get();
        ((NavigationView) corpsArea.findViewById(R.id.corps_nav_view)).getMenu().performIdentifierAction(R.id.nav_corps_bye_laws, 0);
        // Compared with the app's constant rather than a literal, so the check follows that
        // constant.
        assertEquals(AppConstants.URL_NYSC_BYE_LAWS, loadedUrl(shown(corpsArea)));
    }
}
