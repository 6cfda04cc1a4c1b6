/*
 * Handles Firebase Cloud Messaging callbacks for the app. When the token changes, it reads the
 * cached dashboard JSON from shared preferences and copies the phone number and new token into a
 * MobileAppUserModel. It posts that model as JSON in a form field to the PHP web service, on an
 * OkHttp background thread. When a message arrives, the targetView value in its data map decides
 * which cached data to drop: a GlobalData static list or a stored preference. It then posts a
 * system notification whose tap opens NotificationHandlerActivity. Both notification builders use
 * id 0, so each new notification replaces the last.
 */
package ng.gov.nysc.nyscmobileapp11.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import ng.gov.nysc.nyscmobileapp11.MainActivity;
import ng.gov.nysc.nyscmobileapp11.NotificationHandlerActivity;
import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.MobileAppUserModel;
import ng.gov.nysc.nyscmobileapp11.models.SimpleResponse;
import ng.gov.nysc.nyscmobileapp11.utils.DeviceManager;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static ng.gov.nysc.nyscmobileapp11.utils.AppConstants.PHP_FIREBASE_USER_ID_UPDATE;
import static ng.gov.nysc.nyscmobileapp11.utils.AppConstants.PHP_WEBSERVICE_RESOURCES_PATH;
import static ng.gov.nysc.nyscmobileapp11.utils.AppConstants.PREF_DEMO_EMERGENCY_CALLS;
import static ng.gov.nysc.nyscmobileapp11.utils.AppConstants.USER_DASHBOARD_DETAIL_PRELOADED;

public class NotificationFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    private static final String NOTIFICATION_CHANNEL_ID = "nysc_notices";
    SharedPreferenceMgr sharedPreferenceMgr;

    @SuppressLint("NewApi")
    @Override
    public void onNewToken(String token) {
        // Firebase calls this with the new token. If the upload below is skipped for lack of
        // network or of cached dashboard data, nothing here keeps the token for a later try.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

        if(DeviceManager.checkInternetConnection(getApplicationContext())){

            final OkHttpClient client = new OkHttpClient();
            Gson gson = new Gson();
            sharedPreferenceMgr = new SharedPreferenceMgr(getApplicationContext());

            // getString returns null for a missing key, so both a never-stored and an empty
            // dashboard string skip the upload.
            if(!TextUtils.isEmpty(sharedPreferenceMgr.getString(USER_DASHBOARD_DETAIL_PRELOADED))){

                String corpsDashboardModelStr =  sharedPreferenceMgr.getString(USER_DASHBOARD_DETAIL_PRELOADED);
                ApiCorpDashboardResponseModel corpsDashboardModel = gson.fromJson(corpsDashboardModelStr, ApiCorpDashboardResponseModel.class);

                MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
                mobileAppUserModel.setMobileNumber(corpsDashboardModel.getPhoneNo());
                mobileAppUserModel.setDeviceIdImei(corpsDashboardModel.getPhoneNo());
                mobileAppUserModel.setFirebaseIdToken(token);

                String mobileAppUserModelStr = gson.toJson(mobileAppUserModel);

                // With no phone number no request is built, even though the model was already
                // serialized.
                if(!TextUtils.isEmpty(mobileAppUserModel.getMobileNumber())){

                    // The whole serialized model travels as a single urlencoded form field named
                    // json rather than as a JSON request body.
                    FormBody formBody = new FormBody.Builder()
                            .add("json", mobileAppUserModelStr)
                            .build();



            // The URL is the PHP base path followed by the token-update script. enqueue returns at
            // once and the callback runs on an OkHttp worker thread, so onNewToken never waits for
            // the server.
            client.newCall(new Request.Builder().url(PHP_WEBSERVICE_RESOURCES_PATH + PHP_FIREBASE_USER_ID_UPDATE).post(formBody).build()).

                    enqueue(new Callback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        final String responseStr;

                        // A non-2xx status leaves responseStr null, so the isEmpty check below
                        // skips parsing.
                        if (response.isSuccessful()) {

                            responseStr = response.body().string();

                        } else {

                            response.close();
                            responseStr =  null;
                        }


                        if (!TextUtils.isEmpty(responseStr)) {

                            SimpleResponse simpleResponse = gson.fromJson(responseStr, SimpleResponse.class);

                            simpleResponse.getOperationStatus().equals("OK");
                        }

                    }

                });


        }
        }
        }
    }
    /**
     * Every message goes to sendDataNotification with its data map, so a message whose data map is
     * empty shows nothing here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        sendDataNotification(remoteMessage.getData());

    }

    /**
     * Builds a notification that is titled with the sender id and opens MainActivity. It reads
     * getNotification() directly, so it needs a message that has a notification block.
     */
    private void sendNotification(RemoteMessage remoteMessage) {

    Intent intent =  new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationCompat.Builder notificationCompatBuild = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(ContextCompat.getColor(this, R.color.colorBottomNavigationNotification))
            .setContentTitle(remoteMessage.getFrom())
            .setContentText(remoteMessage.getNotification().getBody())
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is shared with sendDataNotification, so at most one notification from this service
        // is visible at a time.
        createNotificationChannel(notificationManager);
        notificationManager.notify(0, notificationCompatBuild.build());

    }

    /**
     * A null or empty map returns without clearing anything or notifying.
     */
    private void sendDataNotification(Map<String, String> dataPayloadsMap) {
        final String targetView;
        final String title;
        final String content;

        if (dataPayloadsMap != null && !dataPayloadsMap.isEmpty()){
            // Missing keys give null. TextUtils.equals accepts null, so an absent targetView
            // clears nothing yet still produces a notification with a null extra.
            targetView = dataPayloadsMap.get("targetView");
            title = dataPayloadsMap.get("title");
            content = dataPayloadsMap.get("content");

            // Only these three exact, case-sensitive values clear cached data; for example "faq"
            // clears nothing.
            if (TextUtils.equals(targetView, "FAQ")){
                GlobalData.guideFaqs.clear();
            } else if (TextUtils.equals(targetView, "EMERGENCY")){
                new SharedPreferenceMgr(getApplicationContext()).removeString(PREF_DEMO_EMERGENCY_CALLS);
            } else if (TextUtils.equals(targetView, "NOTIFICATION")){
                GlobalData.notificationModelList.clear();
            }

            Intent intent =  new Intent(this, NotificationHandlerActivity.class);
            // The extra key is the package-qualified string, and the receiving activity must read
            // it under exactly this key.
            intent.putExtra("ng.gov.nysc.nyscmobileapp11.targetView", targetView);
            // If NotificationHandlerActivity is already in the task, CLEAR_TOP finishes the
            // activities above it rather than stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_UPDATE_CURRENT puts this message's targetView on a pending intent still unsent
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationCompatBuild = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(ContextCompat.getColor(this, R.color.greenLight))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSound(defaultSound)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            createNotificationChannel(notificationManager);
            notificationManager.notify(0, notificationCompatBuild.build());
        }
    }

    /**
     * From Android 8 a notification is shown only on a channel that exists.
     */
    private void createNotificationChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }


}
