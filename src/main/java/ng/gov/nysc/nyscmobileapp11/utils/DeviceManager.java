package ng.gov.nysc.nyscmobileapp11.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Answers questions about the device: whether it has a network connection, and its id.
 */
public class DeviceManager {

    private final Context context;

    public DeviceManager(Context context) {
        this.context = context;
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The IMEI is not readable by apps since Android 10, so the device's Android id stands for it.
     */
    @SuppressLint("HardwareIds")
    public String getUserPhoneImei() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
