/*
 * Shows a loading view and, once resumed, opens MainActivity and finishes itself when the
 * launching intent's extras carry "NOTIFICATION" under the package-prefixed targetView key. With
 * no extras or any other value it stays on the loading view.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.vlonjatg.progressactivity.ProgressRelativeLayout;

public class NotificationHandlerActivity extends AppCompatActivity {

    private static final String PACKAGE_NAME = "ng.gov.nysc.nyscmobileapp11";

    private ProgressRelativeLayout progressRelativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_handler);

        progressRelativeLayout = findViewById(R.id.progress);
        progressRelativeLayout.showLoading();

    }

    @Override
    protected void onResume() {
        super.onResume();

        Bundle dataFromNotifications = getIntent().getExtras();
        if (dataFromNotifications != null) {
            // The key is the package name followed by ".targetView"; TextUtils.equals accepts
            // null, so a missing key simply does not match.
            String targetView = dataFromNotifications.getString(PACKAGE_NAME + ".targetView");
            if(TextUtils.equals(targetView, "NOTIFICATION")) {

                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                // Finishing keeps Back from returning to the loading view.
                finish();

            }
        }
    }
}
