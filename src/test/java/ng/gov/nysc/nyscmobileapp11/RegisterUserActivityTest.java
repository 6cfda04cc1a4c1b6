/*
 * Drives RegisterUserActivity against the stub backend: loading and caching the state and
 * user-category lists, form checks, and the routes that finish into MainActivity. openLoaded()
 * builds the screen and waits until both spinners hold their fetched lists. fillIn() enters a
 * phone number and a state position, then presses continue. started() reads the next activity the
 * screen launched. Request counts from the backend show which paths made network calls and which
 * were answered locally.
 */
package ng.gov.nysc.nyscmobileapp11;

import static ng.gov.nysc.nyscmobileapp11.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;
import stubserver.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserActivityTest {

    private StubBackend backend;
    private RegisterUserActivity register;

    /**
     * The activity is not built here because some tests first save a verified number or make the
     * backend unreachable.
     */
    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * Opens the registration screen and waits for the states and categories from the backend.
     */
    private void openLoaded() {
        register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        // Seven entries per spinner, with the prompt counted at position 0 for states as the first
        // test shows; waiting on both counts covers both fetches.
        waitUntil(() -> states().getCount() == 7 && ((Spinner) register.findViewById(R.id.sp_mobile_user_type)).getCount() == 7);
        // the frames that lay the new lists out, before a person can touch them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Spinner states() {
        return register.findViewById(R.id.sp_states);
    }

    /**
     * state is a spinner position; position 0 is the "State of Location" prompt, not a state.
     */
    private void fillIn(String phone, int state) {
        ((EditText) register.findViewById(R.id.txt_reg_mobile_no)).setText(phone);
        ((EditText) register.findViewById(R.id.txt_surname)).setText("Okafor");
        ((EditText) register.findViewById(R.id.txt_other_names)).setText("Chidi");
        states().setSelection(state);
        register.findViewById(R.id.btn_continue).performClick();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call sees the next start
     * or null.
     */
    private String started() {
        Intent next = shadowOf(register).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void statesAndCategoriesAreFetchedCachedAndListed() {
        openLoaded();

        assertEquals("State of Location", states().getItemAtPosition(0).toString());
        assertEquals("FCT", states().getItemAtPosition(3).toString());
        assertEquals("GUEST", ((Spinner) register.findViewById(R.id.sp_mobile_user_type)).getItemAtPosition(4).toString());
        SharedPreferenceMgr prefs = new SharedPreferenceMgr(register);
        // Both fetched lists are cached in preferences under their own keys.
        assertTrue(prefs.getString("PREF_DEMO_STATES").contains("Lagos"));
        assertTrue(prefs.getString("PREF_MOBILE_USER_CATEGORY").contains("NYSC STAFF"));
    }

    @Test
    public void anEmptyPhoneOrNoStateIsSaidSo() {
        openLoaded();
        // The count taken here lets the test show that both rejected forms below made no network
        // call.
        int requests = backend.requests().size();

        // An empty phone with a real state is rejected first, then a phone with the prompt
        // position.
        fillIn("", 3);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        fillIn("08000000077", 0);
        assertEquals("Please select State of location", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.requests().size());
        assertNull(started());
    }

    @Test
    public void aKnownNumberIsSavedAndOpensTheGuestArea() {
        openLoaded();

        // This number is already known to the stub, so it is saved locally and the activity
        // finishes without a RegisterUser.php call.
        fillIn("08000000041", 3);
        waitUntil(register::isFinishing);

        assertEquals(MainActivity.class.getName(), started());
        SharedPreferenceMgr prefs = new SharedPreferenceMgr(register);
        assertTrue(prefs.checkHasRegistered());
        assertEquals("08000000041", prefs.getVerifiedPhoneNumber());
        assertTrue(backend.requests().stream().noneMatch(request -> request.endsWith("RegisterUser.php")));
    }

    @Test
    public void aNewNumberIsRegisteredOnTheBackendThenStraightThroughOnTheNextStart() {
        openLoaded();

        // An unknown number is registered; selecting position 3 (FCT) is sent as
        // stateOfResidenceId "3", as asserted below.
        fillIn("08000000099", 3);
        waitUntil(register::isFinishing);

        assertEquals(MainActivity.class.getName(), started());
        assertEquals("Okafor", backend.user("08000000099").get("surname").getAsString());
        assertEquals("3", backend.user("08000000099").get("stateOfResidenceId").getAsString());
        assertEquals("08000000099", new SharedPreferenceMgr(register).getVerifiedPhoneNumber());

        // On the next start the saved registration makes the activity finish at once into
        // MainActivity, with no new backend request.
        int requests = backend.requests().size();
        register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(requests, backend.requests().size());
    }

    @Test
    public void aSavedVerifiedNumberIsConfirmedOnTheBackendAndOpensTheGuestArea() {
        // Only the verified number is saved, not the registered flag; the activity confirms it
        // with the backend and then marks the user registered.
        new SharedPreferenceMgr(RuntimeEnvironment.getApplication()).saveVerifiedPhoneNumber("08000000041");

        register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        waitUntil(register::isFinishing);

        assertEquals(MainActivity.class.getName(), started());
        assertTrue(new SharedPreferenceMgr(register).checkHasRegistered());
    }

    @Test
    public void unreachableBackendShowsTheErrorWhoseTryAgainRetries() {
        // With the backend unreachable, the "Try Again" and "No Connection" texts appear inside
        // the progress view.
        backend.setReachable(false);
        register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        waitUntil(() -> TestSupport.findViewWithText(register.findViewById(R.id.progress), "Try Again") != null);
        TextView tryAgain = TestSupport.findViewWithText(register.findViewById(R.id.progress), "Try Again");
        assertNotNull(TestSupport.findViewWithText(register.findViewById(R.id.progress), "No Connection"));
        int requests = backend.requests().size();

        backend.setReachable(true);
        tryAgain.performClick();

        // isShown needs the button and all its parents visible, so this waits for the form to
        // replace the error view.
        waitUntil(() -> register.findViewById(R.id.btn_continue).isShown());
        assertTrue(backend.requests().size() > requests);
        assertEquals(View.VISIBLE, register.findViewById(R.id.txt_reg_mobile_no).getVisibility());
    }
}
