/*
 * Splash screen: it dims its content, waits three seconds on a Handler, then reads stored
 * preferences, finishes itself and opens the login screen. onDestroy removes the pending callback,
 * so leaving the splash early opens nothing. The other show methods start the main, registration
 * or landing screen with FLAG_ACTIVITY_NEW_TASK.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

public class StartUpActivity extends AppCompatActivity {

    SharedPreferenceMgr sharedPreferenceMgr;
    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity, the
     * main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);

        RelativeLayout contentWrapperLayout = findViewById(R.id.content_wrapper_layout);
        // 0.6 draws the content at 60 percent opacity.
        contentWrapperLayout.setAlpha(0.6f);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                checkForNecessaryAction();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a splash left before its delay opens nothing
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Whatever the preferences hold, this always finishes the splash and then opens
     * UserLoginActivity.
     */
    private void checkForNecessaryAction() {

        sharedPreferenceMgr = new SharedPreferenceMgr(StartUpActivity.this);
        sharedPreferenceMgr.checkHasAcceptedTerms();
        sharedPreferenceMgr.checkHasRegistered();
        sharedPreferenceMgr.getString(AppConstants.PREF_USER_CATEGORY_KEY);
        finish();
        showUserLoginActivity();

    }

    public void showNextActivityAction(){

        // Finishing first keeps Back from the main screen away from the splash.
        finish();
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    public void showRegistrationStartupAction(){

        Intent i = new Intent(this, RegistrationStartUpActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void showUserLoginActivity(){
        Intent i = new Intent(this, UserLoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void showUserLandingActivity(){
        Intent i = new Intent(this, LandingPageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }



}
