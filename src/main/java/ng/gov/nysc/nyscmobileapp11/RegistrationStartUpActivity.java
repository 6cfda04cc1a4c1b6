/*
 * Entry screen offering several registration roles through view click handlers. Guest registration
 * is gated on coarse location permission. registerGuestAction checks it, asks for it when missing,
 * and stops. The permission callback then sets the flag and calls registerGuestAction again, which
 * this time opens RegisterUserActivity. The other roles show a toast, except the registrar action,
 * which calls isLocationEnabled. isLocationEnabled reads the system location setting.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class RegistrationStartUpActivity extends AppCompatActivity {

    /**
     * Id to identify a location permission request.
     */
    private static final int REQUEST_LOCATION = 0;
    /**
     * Location permission requested before guest registration.
     */
    private static String[] PERMISSIONS_LOCATION = {android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Recomputed at the start of each registerGuestAction call, so the value set in the permission
     * callback is replaced by a fresh check there.
     */
    private boolean permissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_start_up);
    }

    public void registerPCMAction(View view){

        Toast.makeText(getApplicationContext(),"Registration As P/CM Clicked",Toast.LENGTH_SHORT).show();
    }

    public void registerSAOAction(View view){

        Toast.makeText(getApplicationContext(),"Registration As SAO Clicked",Toast.LENGTH_SHORT).show();
    }

    public void registerRegistrarAction(View view){
        isLocationEnabled(RegistrationStartUpActivity.this);
    }

    public void registerGuestAction(View view){

        // Below API 23 permissions are granted at install time, so the else branch treats them as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int locationPermissionState = checkSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (locationPermissionState != PackageManager.PERMISSION_GRANTED) {


                permissionsGranted = false;
                requestLocationPermission();

            } else {

                permissionsGranted = true;
            }

        }
        else {

            permissionsGranted = true;
        }

        // When a request was just started this is false and the method ends here; opening the next
        // screen then happens through onRequestPermissionsResult.
        if(permissionsGranted){
            // This screen is finished before the registration screen starts, so Back does not
            // return to it.
            finish();
            Intent i = new Intent(RegistrationStartUpActivity.this, RegisterUserActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

    }

    public void registerStaffAction(View view){
        Toast.makeText(getApplicationContext(),"Registration As NYSC Staff Clicked",Toast.LENGTH_SHORT).show();
    }

    /**
     * The rationale dialog asks for the permission from its dismiss listener, so the request is
     * made whether the user taps OK or dismisses the dialog another way.
     */
    private void requestLocationPermission(){

        // Permission has not been granted and must be requested.

        if (ActivityCompat.shouldShowRequestPermissionRationale(RegistrationStartUpActivity.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationStartUpActivity.this);
            builder.setTitle(R.string.dialog_phone_setup_location_title);
            builder.setMessage(R.string.dialog_phone_setup_location_message);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ActivityCompat.requestPermissions(RegistrationStartUpActivity.this, PERMISSIONS_LOCATION,
                            REQUEST_LOCATION);
                }
            });
            builder.show();
        } else {

            // No rationale needed. Request the location permission directly.
            ActivityCompat.requestPermissions(RegistrationStartUpActivity.this, PERMISSIONS_LOCATION,
                    REQUEST_LOCATION);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here; a denial is passed to super and the user stays on
        // this screen.
        if (requestCode == REQUEST_LOCATION) {
            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Location permission has been granted.
                permissionsGranted = true;
                // Re-enters the guest action with no view, which the method does not read; its
                // fresh check now finds the permission granted and opens registration.
                registerGuestAction(null);

            } else {
                // Location permission was NOT granted.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }
    }

    /**
     * Returns true when LOCATION_MODE holds any value other than off. If that setting does not
     * exist, it falls back to the allowed-providers text: a value such as "gps" gives true, while
     * null or empty gives false.
     */
    public static boolean isLocationEnabled(Context context) {

        int locationMode = 0;
        String locationProviders;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } catch (Settings.SettingNotFoundException e) {

            // Fall back to the list of allowed location providers.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }


}
