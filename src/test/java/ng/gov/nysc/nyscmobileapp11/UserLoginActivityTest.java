/*
 * Robolectric tests of the login screen against the stub backend. Each test builds a fresh
 * UserLoginActivity, then either fills the two fields and clicks login or takes the guest button.
 * It then checks the next started activity, the dashboard cached in shared preferences, the latest
 * toast and the backend's request log.
 */
package ng.gov.nysc.nyscmobileapp11;

import static ng.gov.nysc.nyscmobileapp11.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;
import stubserver.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private StubBackend backend;
    private UserLoginActivity login;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // setup() takes the activity through create, start and resume, so its views exist and
        // clicks are handled.
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    private void logIn(String username, String password) {
        ((EditText) login.findViewById(R.id.txtLoginUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText(password);
        // Both fields are set before the click because the click handler reads them at that
        // moment.
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void rightPasswordCachesTheDashboardAndOpensTheCorpsArea() {
        logIn("amaka.obi@corps.example", "Released#2024");
        // A successful login is detected by the activity finishing, and the started intent is only
        // read after that point.
        waitUntil(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CorpMembersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("08000000011", next.getStringExtra("EXTRA_CORPS_PHONE_NO"));
        assertEquals("Released#2024", next.getStringExtra("EXTRA_USER_PASSWORD"));
        // The dashboard is stored as a JSON string under this key, so parsing it back with Gson
        // and reading the surname proves the whole model was saved.
        String cached = new SharedPreferenceMgr(login).getString("USER_DASHBOARD_DETAIL_PRELOADED");
        assertEquals("Obi", new Gson().fromJson(cached, ApiCorpDashboardResponseModel.class).getSurname());

        // Building the corps area with the same intent shows that the extras and cache left by
        // login are enough to fill its drawer header.
        CorpMembersActivity corpsArea = Robolectric.buildActivity(CorpMembersActivity.class, next).setup().get();
        NavigationView drawer = corpsArea.findViewById(R.id.corps_nav_view);
        assertEquals("Obi, Amaka Chioma", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txtUserFullName)).getText().toString());
        assertEquals("amaka.obi@corps.example", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txtUserEmail)).getText().toString());
        assertEquals("08000000011", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txtUserPhoneNo)).getText().toString());
    }

    @Test
    public void wrongPasswordSaysSoAndStays() {
        logIn("amaka.obi@corps.example", "wrong");
        // A rejected login leaves the activity open, so the toast text is the only signal there is
        // to wait for.
        waitUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login must leave no dashboard cached.
        assertNull(new SharedPreferenceMgr(login).getString("USER_DASHBOARD_DETAIL_PRELOADED"));
    }

    @Test
    public void emptyFieldSaysSoWithoutAsking() {
        logIn("amaka.obi@corps.example", "");

        // The toast is read without waiting, so the empty-field check must run synchronously in
        // the click.
        assertEquals("Please enter your username and password", ShadowToast.getTextOfLatestToast());
        // The empty log shows that validation stops the click before any request reaches the
        // backend.
        assertTrue(backend.requests().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void guestGoesToTheTerms() {
        login.findViewById(R.id.btnContinueAsGuest).performClick();

        assertEquals(TermsAndConditionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
