/*
 * Instance wrapper that forwards Bluetooth checks and enable requests to BLEUtility's static
 * methods, passing the application context rather than the caller's context for the check.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import android.app.Activity;
import android.content.Context;

public class UtilityManagerInitializer {

    public UtilityManagerInitializer() {
    }

    public boolean bluetoothIsEnabled(Context context){

         return BLEUtility.isBLEEnabled(context.getApplicationContext());
    }

    public void requestEnableBluetooth(Activity activity){

        BLEUtility.requestEnableBluetooth(activity);
    }
}
