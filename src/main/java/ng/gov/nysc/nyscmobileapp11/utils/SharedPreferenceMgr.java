/*
 * Wraps the app's private preference file with one Editor that is opened in the constructor and
 * reused for every write. Each setter puts a value and commits at once, so writes block the caller
 * until they are saved. Getters fall back to null for getString, to an empty string for the
 * verified number and to false for the flags.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceMgr {

    private static final String PREF_FILE_KEY = "ng.gov.nysc.nyscmobileapp11.NYSC_MOBILE_PREF_KEY";

    private static final String KEY_DEVICE_IMEI = "deviceIMEI";
    private static final String HAS_REGISTERED = "isRegistered";

    private static final String KEY_VERIFIED_PHONE_NUMBER = "verifiedPhoneNumber";
    private static final String HAS_ACCEPTED_TERMS = "isAcceptedTerms";

    SharedPreferences sharedPref;
    /**
     * Shared by all setters; any change left pending in it is written by the next commit.
     */
    SharedPreferences.Editor editor;

    Context context;

    public SharedPreferenceMgr(Context cxt) {

        context = cxt;

        sharedPref = cxt.getSharedPreferences(
                PREF_FILE_KEY, Context.MODE_PRIVATE);

        editor = sharedPref.edit();

        editor.apply();
    }

    public void saveString(String key, String value) {

        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {

        // Returns null when the key is absent, which the messaging service tests for with
        // TextUtils.isEmpty.
        return sharedPref.getString(key, null);
    }

    public void removeString(String key) {

        editor.remove(key);
        editor.commit();
    }

    public void saveDeviceId(String imei) {

        editor.putString(KEY_DEVICE_IMEI, imei);
        editor.commit();
    }

    public void saveVerifiedPhoneNumber(String verifiedPhoneNumber) {

        editor.putString(KEY_VERIFIED_PHONE_NUMBER, verifiedPhoneNumber);
        editor.commit();
    }

    public String getVerifiedPhoneNumber() {

        return sharedPref.getString(KEY_VERIFIED_PHONE_NUMBER, "");
    }

    public void saveAcceptedTerms() {

        editor.putBoolean(HAS_ACCEPTED_TERMS, true);
        editor.commit();
    }

    public boolean checkHasAcceptedTerms() {

        return sharedPref.getBoolean(HAS_ACCEPTED_TERMS, false);
    }

    public void saveHasRegistered() {

        editor.putBoolean(HAS_REGISTERED, true);
        editor.commit();
    }

    /**
     * Stores false instead of removing the key, which reads the same as never having registered.
     */
    public void saveHasDeRegistered() {

        editor.putBoolean(HAS_REGISTERED, false);
        editor.commit();
    }

    public boolean checkHasRegistered() {

        return sharedPref.getBoolean(HAS_REGISTERED, false);
    }

    /**
     * Reads the same key as checkHasRegistered, so the two always return the same value.
     */
    public boolean checkPHPHasRegistered() {

        return sharedPref.getBoolean(HAS_REGISTERED, false);
    }
}
