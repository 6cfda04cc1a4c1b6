/*
 * Covers the terms screen's accept and decline buttons and the registration start screen's
 * category buttons and guest route. Accepting saves the terms flag and opens registration.
 * Declining ends the process, which the test catches with a temporary SecurityManager that turns
 * System.exit into an exception. The guest route requests the coarse location permission, and the
 * test feeds a granted result back to see registration open.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

@RunWith(RobolectricTestRunner.class)
public class TermsAndRegistrationStartTest {

    @Test
    public void acceptingTheTermsSavesThemAndOpensTheRegistration() {
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();

        // Accept saves the terms flag, starts RegisterUserActivity and finishes.
        terms.findViewById(R.id.btn_accept).performClick();

        assertTrue(new SharedPreferenceMgr(terms).checkHasAcceptedTerms());
        assertEquals(RegisterUserActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void decliningTheTermsClosesTheApp() {
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        // The previous manager is kept so the finally block can put it back for the other tests.
        SecurityManager previous = System.getSecurityManager();
        // the app ends its process; the test JVM must go on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            terms.findViewById(R.id.btn_decline).performClick();
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (!(cause instanceof SecurityException)) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(terms.isFinishing());
        // Declining leaves the terms flag unset.
        assertTrue(new SharedPreferenceMgr(terms).checkHasAcceptedTerms() == false);
    }

    @Test
    public void eachCategoryButtonAnswers() {
        RegistrationStartUpActivity start = Robolectric.buildActivity(RegistrationStartUpActivity.class).setup().get();

        // The P/CM, SAO and staff buttons each show a toast; the registrar button shows none, so
        // the count stays at three.
        start.findViewById(R.id.btn_register_pcm).performClick();
        assertEquals("Registration As P/CM Clicked", ShadowToast.getTextOfLatestToast());
        start.findViewById(R.id.btn_register_sao).performClick();
        assertEquals("Registration As SAO Clicked", ShadowToast.getTextOfLatestToast());
        start.findViewById(R.id.btn_register_staff).performClick();
        assertEquals("Registration As NYSC Staff Clicked", ShadowToast.getTextOfLatestToast());
        start.findViewById(R.id.btn_register_registrar).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void guestAsksForLocationThenOpensTheRegistration() {
        RegistrationStartUpActivity start = Robolectric.buildActivity(RegistrationStartUpActivity.class).setup().get();

        // The guest button asks for ACCESS_COARSE_LOCATION and keeps the screen open until the
        // result comes back.
        start.findViewById(R.id.btn_register_guest).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!start.isFinishing());

        // the person allows it on the system's permission screen
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Any intent started so far is discarded, so the next read sees only what the permission
        // result starts.
        shadowOf(start).getNextStartedActivity();
        // The granted result for the coarse location permission opens RegisterUserActivity and
        // finishes this screen.
        start.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(RegisterUserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
