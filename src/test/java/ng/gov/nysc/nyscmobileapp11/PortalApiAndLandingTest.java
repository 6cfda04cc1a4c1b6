/*
 * Calls the Retrofit portal interface directly through NYSCAppConfig.getRetrofit(), with
 * synchronous execute() on the test thread, so no looper waiting is needed. Each API test checks
 * both the parsed response body and the state the stub backend kept. The last test only builds
 * LandingPageActivity and looks for its welcome text.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import ng.gov.nysc.nyscmobileapp11.interfaces.NYSCApiConfig;
import ng.gov.nysc.nyscmobileapp11.models.CorpsPostingAccessListModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.NYSCAppConfig;
import okhttp3.RequestBody;
import stubserver.StubBackend;

/**
 * The portal API client, called as a caller of NYSCApiConfig would, and the landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalApiAndLandingTest {

    private StubBackend backend;
    private NYSCApiConfig portal;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // The proxy is created after backend() resets the stub, so every test starts from the same
        // seeded data.
        portal = NYSCAppConfig.getRetrofit().create(NYSCApiConfig.class);
    }

    @Test
    public void accessListOfThatYearBatchAndStreamOnBothPaths() throws IOException {
        // The same query goes to both endpoint methods: 2024 batch A comes back with both flags
        // "Y" and batch B with both "N", so each path parses the flags.
        CorpsPostingAccessListModel released = portal.getCorpsPostingAccessList("2024", "A", "1").execute().body();
        assertEquals("Y", released.getHasReleaseDeployment());
        assertEquals("Y", released.getHasReleasePPA());

        CorpsPostingAccessListModel pending = portal.getCorpsPostingAccessListNewAPI("2024", "B", "1").execute().body();
        assertEquals("N", pending.getHasReleaseDeployment());
        assertEquals("N", pending.getHasReleasePPA());
    }

    @Test
    public void firebaseIdUpdateIsKept() throws IOException {
        // A 200 status alone is not enough; the stub must also have stored the token under the
        // number.
        assertEquals(200, portal.updateUserFirebaseId("08000000011", "portal-token").execute().code());

        assertEquals("portal-token", backend.firebaseToken("08000000011"));
    }

    @Test
    public void userRegistrationIsKept() throws IOException {
        // The raw JSON body is sent with AppConstants.MEDIA_TYPE_JSON; the stub keeps the user
        // under its mobileNumber.
        RequestBody json = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, "{\"mobileNumber\":\"08000000055\",\"surname\":\"Bello\"}");

        assertEquals("OK", portal.registerAuthenticatedUser(json).execute().body().getOperationStatus());
        assertEquals("Bello", backend.user("08000000055").get("surname").getAsString());
    }

    @Test
    public void corpsDataRegistrationIsKept() throws IOException {
        RequestBody corpsData = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, "{\"callupNoLong\":\"NYSC/EXU/2024/300013\"}");

        // The stub appends each corps data record, so the first entry is this one.
        assertEquals("OK", portal.registerAuthenticatedUserRetrofitAPI(corpsData).execute().body().getOperationStatus());
        assertEquals("NYSC/EXU/2024/300013", backend.corpsData().get(0).get("callupNoLong").getAsString());
    }

    @Test
    public void landingPageOpensOnItsLayout() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();

        // findViewWithText skips views that are not VISIBLE, so the welcome string must be on
        // screen.
        assertNotNull(TestSupport.findViewWithText(landing.getWindow().getDecorView(), landing.getString(R.string.landing_welcome)));
    }
}
