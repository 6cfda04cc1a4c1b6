package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import stubserver.StubBackend;

/**
 * What the tests share: the replacement backend in a fresh state, the network switch, waiting for
 * the app's network callbacks, and finding views by their text.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * The backend with its seeded state, and the app's in-memory lists as a new process has them.
     */
    static StubBackend backend() {
        StubBackend backend = StubBackend.start();
        backend.reset();
        GlobalData.notificationModelList.clear();
        GlobalData.nigerianStates = new ArrayList<>();
        GlobalData.mobileUserCategory = new ArrayList<>();
        return backend;
    }

    /**
     * Logs in through the login screen and gives the intent with which it opens the corps area.
     */
    static Intent logIn(String username, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtLoginUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, as the device would, until the condition holds; the app's network
     * callbacks arrive on other threads and post to it.
     */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The shown view whose text is the given text, or null.
     */
    static TextView findViewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findViewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
