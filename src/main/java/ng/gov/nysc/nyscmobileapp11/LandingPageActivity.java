/*
 * Shows a screen that only inflates the activity_landing_page layout, with no listeners, fields or
 * other state.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LandingPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

    }




}
