/*
 * Tests the Firebase messaging and instance-ID services together with the activity that handles
 * notification taps. receive() builds the messaging service, delivers a data message carrying
 * targetView, title and content, and reads the notification posted under id 0 from the shadow
 * NotificationManager. The tests check which cache each target clears, the notification's texts
 * and channel, and the PendingIntent to NotificationHandlerActivity, which forwards to
 * MainActivity. Token uploads are checked before and after TestSupport.logIn, and only the
 * logged-in calls reach the backend.
 */
package ng.gov.nysc.nyscmobileapp11;

import static ng.gov.nysc.nyscmobileapp11.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.notification.NotificationFirebaseIdService;
import ng.gov.nysc.nyscmobileapp11.notification.NotificationFirebaseMessagingService;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;
import stubserver.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationServicesTest {

    private StubBackend backend;
    private Context app;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A data-only message; getNotification(0) returns the notification with id 0, so a later
     * receive returns whichever message posted there last.
     */
    private Notification receive(String targetView) {
        NotificationFirebaseMessagingService service = Robolectric.buildService(NotificationFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("targetView", targetView)
                .addData("title", "New notice")
                .addData("content", "Read the latest notice")
                .build());
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notificationManager).getNotification(0);
    }

    @Test
    public void aPushMessageClearsItsCacheAndPostsANotification() {
        // Seeds the in-memory list and a preference entry so the test can see which cache each
        // message target clears.
        GlobalData.notificationModelList.add(new NotificationModel());
        SharedPreferenceMgr prefs = new SharedPreferenceMgr(app);
        prefs.saveString("PREF_DEMO_EMERGENCY_CALLS", "[]");

        // The NOTIFICATION target empties GlobalData.notificationModelList.
        Notification notification = receive("NOTIFICATION");
        assertTrue(GlobalData.notificationModelList.isEmpty());
        assertEquals("New notice", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read the latest notice", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the Intent inside the PendingIntent; its targetView extra uses a
        // key prefixed with the package name.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationHandlerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("NOTIFICATION", tap.getStringExtra("ng.gov.nysc.nyscmobileapp11.targetView"));
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's channel must already be registered with the
        // NotificationManager.
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));

        // a second message before the first notification was tapped
        Notification emergency = receive("EMERGENCY");
        // The EMERGENCY target removes the saved emergency list, so getString gives null, and the
        // notification under id 0 now carries EMERGENCY in its tap intent.
        assertNull(prefs.getString("PREF_DEMO_EMERGENCY_CALLS"));
        assertEquals("EMERGENCY", shadowOf(emergency.contentIntent).getSavedIntent().getStringExtra("ng.gov.nysc.nyscmobileapp11.targetView"));
    }

    @Test
    public void tappingTheNotificationOpensTheGuestArea() {
        Intent tap = shadowOf(receive("NOTIFICATION").contentIntent).getSavedIntent();

        // Built with the tap intent, the handler starts MainActivity and finishes itself.
        NotificationHandlerActivity handler = Robolectric.buildActivity(NotificationHandlerActivity.class, tap).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void aNewTokenReachesTheBackendWithTheMembersPhoneNumber() {
        NotificationFirebaseMessagingService service = Robolectric.buildService(NotificationFirebaseMessagingService.class).create().get();
        // Before any login the service sends no updateFireBaseId.php request; the check matches on
        // the end of each recorded request.
        service.onNewToken("token-before-login");
        TestSupport.logIn("amaka.obi@corps.example", "Released#2024");
        assertTrue(backend.requests().stream().noneMatch(request -> request.endsWith("updateFireBaseId.php")));

        service.onNewToken("token-after-login");

        // After login the new token is sent, and the stub stores it under the phone number
        // 08000000011, which this test expects for the logged-in account.
        waitUntil(() -> "token-after-login".equals(backend.firebaseToken("08000000011")));
    }

    @Test
    public void aRefreshedInstanceIdReachesTheBackend() {
        // as Android starts the manifest's Firebase provider with the app
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ng.gov.nysc.nyscmobileapp11.firebaseinitprovider");
        // Built only after the provider is set up; a refresh before login sends nothing.
        NotificationFirebaseIdService service = Robolectric.buildService(NotificationFirebaseIdService.class).create().get();
        service.onTokenRefresh();
        assertTrue(backend.requests().isEmpty());

        TestSupport.logIn("amaka.obi@corps.example", "Released#2024");
        service.onTokenRefresh();

        // After login the refresh reaches the update endpoint, waited for by its recorded request
        // string.
        waitUntil(() -> backend.requests().contains("updates.example /mobile_ws/updateFireBaseId.php"));
    }
}
