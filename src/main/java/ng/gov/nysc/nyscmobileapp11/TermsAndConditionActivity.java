/*
 * Terms screen. Accepting saves the acceptance flag, reads it back, and only when it reads true
 * opens RegisterUserActivity and finishes. Declining finishes the screen and ends the process.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

public class TermsAndConditionActivity extends AppCompatActivity {

    SharedPreferenceMgr sharedPreferenceMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

    }

    public void acceptAction(View view){

        sharedPreferenceMgr = new SharedPreferenceMgr(TermsAndConditionActivity.this);
        sharedPreferenceMgr.saveAcceptedTerms();
        // The flag is read back after saving, so registration opens only when the stored value
        // reads true.
        boolean hasSaved = sharedPreferenceMgr.checkHasAcceptedTerms();

        if(hasSaved){

            openRegisterActivity();
        }

    }

    public void declineAction(View view){

        this.finish();
        // System.exit(0) ends the whole process, not just this screen.
        System.exit(0);
    }

    public void openRegisterActivity(){

        Intent i = new Intent(this, RegisterUserActivity.class);
        startActivity(i);
        // Finished after starting registration, so Back from registration does not return to the
        // terms.
        this.finish();
    }


}
