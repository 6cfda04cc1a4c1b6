package ng.gov.nysc.nyscmobileapp11.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import ng.gov.nysc.nyscmobileapp11.R;

/**
 * Asks the user to switch on the phone settings that the app needs.
 */
public class PhoneSettingsSetup {

    /**
     * Shows a dialog asking to switch location on; its positive button opens the location settings.
     */
    public static void lazyRequestPhoneSetup(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_phone_setup_location_title)
                .setMessage(R.string.dialog_phone_setup_location_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
