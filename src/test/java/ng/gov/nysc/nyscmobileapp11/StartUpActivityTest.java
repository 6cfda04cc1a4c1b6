/*
 * Checks the splash screen's timed hand-off: on main-looper time it starts UserLoginActivity and
 * finishes after more than 2900 ms and by 3100 ms.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    @Test
    public void splashOpensTheLoginAfterItsDelay() {
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();

        // At 2900 ms nothing has been started and the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 200 ms, 3100 in total, passes the delay: the login screen is started and the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
