/*
 * Uploads a new Firebase instance ID token for the corps member whose dashboard is cached on the
 * device. onTokenRefresh fetches the token and hands it to sendRegistrationToServer. That method
 * goes on only when the device is online and cached dashboard JSON exists. It parses the cache
 * into ApiCorpDashboardResponseModel, copies the phone number and token into a MobileAppUserModel,
 * serializes it with Gson and posts it as one form field through an asynchronous OkHttp call. The
 * reply is parsed into SimpleResponse, and nothing is stored or retried.
 */
package ng.gov.nysc.nyscmobileapp11.notification;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;

import java.io.IOException;

import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.MobileAppUserModel;
import ng.gov.nysc.nyscmobileapp11.models.SimpleResponse;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.DeviceManager;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NotificationFirebaseIdService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIDService";

    SharedPreferenceMgr sharedPreferenceMgr;


    @Override
    public void onTokenRefresh() {
        // The token is read here on each refresh callback and passed straight on.
        String token = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(token);
    }

    // Sends the refreshed token together with the stored phone number of the logged-in corps member
    private void sendRegistrationToServer(final String token) {
        // When the device is offline the token is dropped, and this class sends it again only on a
        // later onTokenRefresh call.
        if (DeviceManager.checkInternetConnection(getApplicationContext())){
            final Gson gson = new Gson();
            OkHttpClient client = new OkHttpClient();
            // The field is reassigned on each send, so it always reads from the current
            // application context.
            sharedPreferenceMgr = new SharedPreferenceMgr(getApplicationContext());

            // TextUtils.isEmpty treats null as empty, so a missing cache entry and a blank one
            // both skip the upload.
            if (!TextUtils.isEmpty(sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED))){
                String dashboardJson = sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED);
                ApiCorpDashboardResponseModel corpsDashboardModel = gson.fromJson(dashboardJson, ApiCorpDashboardResponseModel.class);

                MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
                mobileAppUserModel.setMobileNumber(corpsDashboardModel.getPhoneNo());
                // The phone number fills both the mobile number and the device ID.
                mobileAppUserModel.setDeviceIdImei(corpsDashboardModel.getPhoneNo());
                mobileAppUserModel.setFirebaseIdToken(token);

                String json = gson.toJson(mobileAppUserModel);

                // If the cached dashboard has no phone number, nothing is posted.
                if (!TextUtils.isEmpty(mobileAppUserModel.getMobileNumber())){
                    // The whole serialized model goes in a single form field named "json".
                    FormBody body = new FormBody.Builder()
                            .add("json", json)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://updates.example/mobile_ws/updateFireBaseId.php")
                            .post(body)
                            .build();
                    // enqueue returns at once. The callbacks run on an OkHttp worker thread, and a
                    // network failure is ignored.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String myResponse;
                            // string() reads the body to the end and closes it. For a non-2xx
                            // reply the response is closed directly and the result set to null, so
                            // parsing is skipped.
                            if (response.isSuccessful()) {
                                myResponse = response.body().string();
                            } else {
                                response.close();
                                myResponse = null;
                            }
                            // A null or empty body skips the Gson parse below.
                            if (!TextUtils.isEmpty(myResponse)) {
                                SimpleResponse simpleResponse = gson.fromJson(myResponse, SimpleResponse.class);
                                if (simpleResponse.getOperationStatus().equals("OK")){
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
