/*
 * Runs the first-launch registration screen and decides from saved preferences whether to go
 * straight to MainActivity, look up a previously verified number on the server, or show the form.
 * From the form, continueAction validates the input and looks up the typed number; the reply is
 * either stored as an existing user or leads to doRegisterPhP, whose OK reply handleRegComplete
 * saves before MainActivity opens. All requests share one OkHttpClient, read the body on the
 * callback thread and switch to the UI thread to parse and update views. Every failure shows a
 * shared ProgressLinearLayout error whose Try Again button repeats the step recorded in retryWhat.
 * Location listeners keep txtLatitude and txtLongitude current so that the registration payload
 * can carry coordinates.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ng.gov.nysc.nyscmobileapp11.models.MobileAppUserModel;
import ng.gov.nysc.nyscmobileapp11.models.MobileUserCategoryModel;
import ng.gov.nysc.nyscmobileapp11.models.NigeriaStateModel;
import ng.gov.nysc.nyscmobileapp11.models.SimpleResponse;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.DeviceManager;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import ng.gov.nysc.nyscmobileapp11.utils.PhoneSettingsSetup;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Also the LocationListener registered with both providers, so location callbacks arrive here and
 * feed the coordinates sent at registration.
 */
public class RegisterUserActivity extends AppCompatActivity implements LocationListener {

    //Phone, Surname, Other Names, State of Location, CallupNo Year and codeNo
    private EditText phoneNoEditText;
    private EditText surnameEditText;
    private EditText othernameEditText;
    private EditText callUpNoEditText;
    private EditText stateCodeNoEditText;
    /**
     * Both spinners start with the GlobalData lists in onCreate. They get new adapters when
     * populateStates or populateMobileUserCategory runs, after which item 0 is a placeholder row.
     */
    private Spinner spinnerStates;
    private Spinner spinnerMobileUserType;

    /**
     * One progress container is shared by every request. Each call switches it to loading, and the
     * outcome switches it to content or to an error screen with a retry button.
     */
    private ProgressLinearLayout progressActivity;
    private Drawable errorDrawable;
    /**
     * Each showProgressError method sets this just before it shows its error, and
     * errorClickListener reads it to choose which request Try Again repeats. It holds only the
     * most recent failure, so a later error overwrites an earlier one.
     */
    private String retryWhat;

    private TextView lblRegisterTitle;

    private OkHttpClient okHttpClient;
    private Gson gson;

    /**
     * Dispatches Try Again on the code in retryWhat; a null or unmatched code does nothing. The c
     * code always re-runs doCheckUserPhPUrl, so a failed lookup from either check method is
     * retried with the saved verified number if there is one, and otherwise with the typed number.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.equals(retryWhat, "s")){
                loadStates();
            }else if (TextUtils.equals(retryWhat, "r")){
                doRegisterPhP();
            }else if (TextUtils.equals(retryWhat, "c")){
                doCheckUserPhPUrl();
            } else if (TextUtils.equals(retryWhat, "muc")){
                loadMobileUserCategory();
            }
        }
    };

    private SharedPreferenceMgr sharedPreferenceMgr;

    /**
     * Minimum time and distance passed to every requestLocationUpdates call in this class.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 Meters
    private static final long MIN_TIME_BW_UPDATES = 1000 * 1; // 1 second

    /**
     * Request code for the location permission request; onRequestPermissionsResult acts only when
     * this code comes back.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Last reading taken from getLastKnownLocation; it is null when a provider has no cached fix.
     */
    Location loc;

    LocationManager locationManager;
    /**
     * Coordinates as decimal strings, written only by updateUI when it gets a non-null location.
     * They stay null until the first fix and are copied into the registration model as they stand.
     */
    String txtLatitude;
    String txtLongitude;
    /**
     * Built by findUnAskedPermissions from permissions and read again in
     * onRequestPermissionsResult, where permissionsRejected collects the entries still not granted
     * after the user answers.
     */
    ArrayList<String> permissionsToRequest;
    ArrayList<String> permissions = new ArrayList<String>();
    ArrayList<String> permissionsRejected = new ArrayList<String>();

    /**
     * Provider flags captured whenever the LocationManager is fetched; getUserlocation and
     * getLocation subscribe only to the providers flagged here. canGetLocation is cleared while a
     * permission request is pending and set again once every requested permission is granted.
     */
    boolean isGPS = false;
    boolean isNetwork = false;
    boolean canGetLocation = true;

    private LinearLayout dynamicPlateLayout;
    private EditText dynamicPlateEditText;
    private TextView dynamicPlateTextView;
    private LinearLayout dynamicLayout;
    private ImageButton plateRemoveButton;
    private LinearLayout.LayoutParams layoutParams1;
    private LinearLayout.LayoutParams layoutParams2;
    private LinearLayout.LayoutParams layoutParams3;

    private Map<Integer, LinearLayout> moreVehicleNumbers;

    /**
     * The client, Gson and preference manager must exist before checkHasRegistered runs, because
     * it may read preferences or start a request at once. Location setup comes first so that
     * coordinates may already be captured when registration is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);

        // This single client serves every request the screen makes.
        okHttpClient = new OkHttpClient();
        gson = new Gson();
        sharedPreferenceMgr = new SharedPreferenceMgr(RegisterUserActivity.this);

        lblRegisterTitle = findViewById(R.id.lbl_register_title);
        phoneNoEditText = findViewById(R.id.txt_reg_mobile_no);
        surnameEditText = findViewById(R.id.txt_surname);
        othernameEditText = findViewById(R.id.txt_other_names);

        spinnerStates = findViewById(R.id.sp_states);

        // Starts from whatever GlobalData holds now; initUi later swaps in an adapter built from
        // cached or downloaded states.
        ArrayAdapter<NigeriaStateModel> statesArrayAdapter = new ArrayAdapter<NigeriaStateModel>(RegisterUserActivity.this, android.R.layout.simple_spinner_item, GlobalData.nigerianStates);
        statesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStates.setAdapter(statesArrayAdapter);
        spinnerStates.setSelection(0, true);

        spinnerMobileUserType = findViewById(R.id.sp_mobile_user_type);
        ArrayAdapter<MobileUserCategoryModel> mobileUserCategoryArrayAdapter = new ArrayAdapter<MobileUserCategoryModel>(RegisterUserActivity.this, android.R.layout.simple_spinner_item, GlobalData.mobileUserCategory);
        mobileUserCategoryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMobileUserType.setAdapter(mobileUserCategoryArrayAdapter);
        spinnerMobileUserType.setSelection(0, true);

        progressActivity = findViewById(R.id.progress);
        errorDrawable = ContextCompat.getDrawable(RegisterUserActivity.this, R.drawable.ic_signal_wifi_off_black_24dp);

        // When location is on, the manager and provider flags are fetched and listening starts.
        // When it is off, PhoneSettingsSetup is asked to prompt the user and the check runs once
        // more. If location is still off, locationManager stays null and every later
        // getUserlocation call returns without doing anything.
        if(RegisterUserActivity.isLocationEnabled(RegisterUserActivity.this)) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            getUserlocation();

        } else {
            PhoneSettingsSetup.lazyRequestPhoneSetup(RegisterUserActivity.this);
            if(RegisterUserActivity.isLocationEnabled(RegisterUserActivity.this)) {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                getUserlocation();

            }
        }

        // Runs last, so what the screen shows depends on the saved registration state, not on
        // location setup.
        checkHasRegistered();
    }

    /**
     * Three outcomes are possible. A saved registered flag sends the user straight on. No verified
     * number shows the form. A verified number without the flag asks the server again by that
     * number through doCheckUserPhPUrl.
     */
    private void checkHasRegistered() {
        if (sharedPreferenceMgr.checkHasRegistered()){
            // Loading is shown so that the form does not appear before MainActivity takes over.
            progressActivity.showLoading();
            openMainActivity();
        } else{
            if (TextUtils.isEmpty(sharedPreferenceMgr.getVerifiedPhoneNumber())){
                // initUi fills the spinners from the cache or starts downloads, and showContent
                // reveals the form. A download started here switches the view back to loading
                // until its callback finishes.
                initUi();
                progressActivity.showContent();
            } else{
                doCheckUserPhPUrl();
            }
        }
    }

    /**
     * Entry point for the form's continue action. It takes a View so that it can serve as a click
     * handler, and nothing is sent unless validate passes.
     */
    public void continueAction(View view){
        if (validate()){
          doCheckUserMobileNoPhPUrl();
        }
    }

    /**
     * Looks up the typed number before anything is registered. handleCheckUserExistComplete uses
     * the reply to choose between reusing the found user and registering a new one. Every failure,
     * including having no connection, shows the check-user error screen.
     */
    private void doCheckUserMobileNoPhPUrl(){
        lblRegisterTitle.setText(R.string.registration_verification_title);
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){
            MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
            mobileAppUserModel.setMobileNumber(phoneNoEditText.getText().toString());
            // The device id field carries the typed phone number, the same value doRegisterPhP
            // sends and handleRegComplete stores as the device id.
            mobileAppUserModel.setDeviceIdImei(phoneNoEditText.getText().toString());

            String jsonBody = gson.toJson(mobileAppUserModel);

            // Loading is shown only after the connection check, so the no-connection branch goes
            // straight to the error screen.
            progressActivity.showLoading();

            // The server receives the model as a single form field named json, not as a JSON
            // request body.
            RequestBody body = new FormBody.Builder()
                    .add("json", jsonBody)
                    .build();

            Request request = new Request.Builder()
                    .url(AppConstants.PHP_WEBSERVICE_RESOURCES_PATH + AppConstants.PHP_GET_MOBILE_USER_PATH)
                    .post(body)
                    .build();

            // enqueue returns at once; one of the two callbacks below later replaces the loading
            // view.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors such as timeouts arrive here on a background thread, so the
                    // error screen is shown from the UI thread.
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                showProgressErrorForCheckUser();
                            } catch (Exception ex){
                                showProgressErrorForCheckUser();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the OkHttp callback thread, because reading it is
                    // blocking I/O. string() consumes and closes it, and a failed response is
                    // closed explicitly so that its connection is released. Only the captured
                    // string and flag cross to the UI thread.
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    // Views and preferences are touched only inside this Runnable on the UI
                    // thread. Any exception while parsing or handling ends on the check-user
                    // error.
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        // the service wraps the single user object in a JSON array
                                        MobileAppUserModel mobileAppUserModel = gson.fromJson(finalResponseAsString.replace("[", "").replace("]", ""), MobileAppUserModel.class);

                                        // Every bracket in the body is removed, not just the outer
                                        // pair, so a value that contains one loses it as well. For
                                        // example, [{"mobileNumber":"no record"}] parses to a
                                        // number of no record. That passes this check, and
                                        // handleCheckUserExistComplete then registers the user.
                                        // Only a missing or empty number counts as an error here.
                                        if (mobileAppUserModel == null || TextUtils.isEmpty(mobileAppUserModel.getMobileNumber())){
                                            showProgressErrorForCheckUser();
                                        }  else{
                                            handleCheckUserExistComplete(mobileAppUserModel);
                                        }
                                    } else {
                                        showProgressErrorForCheckUser();
                                    }
                                } else {
                                    showProgressErrorForCheckUser();
                                }
                            } catch (Exception ex){
                                showProgressErrorForCheckUser();
                            }
                        }
                    });
                }
            });
            
        } else{
            showProgressErrorForCheckUser();
        }
    }

    /**
     * Looks up a user by the saved verified number, or by the typed number when none is saved. It
     * runs on start-up when a number is saved but the registered flag is not, and from Try Again
     * for the c code. A non-null reply goes to handleCheckUserComplete, which either finishes
     * sign-in or shows the form.
     */
    private void doCheckUserPhPUrl(){
        lblRegisterTitle.setText(R.string.registration_verification_title);
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){
            MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
            if (!TextUtils.isEmpty(sharedPreferenceMgr.getVerifiedPhoneNumber())){
                mobileAppUserModel.setMobileNumber(sharedPreferenceMgr.getVerifiedPhoneNumber());
            } else{
                mobileAppUserModel.setMobileNumber(phoneNoEditText.getText().toString());
            }
            String jsonBody = gson.toJson(mobileAppUserModel);

            progressActivity.showLoading();

            RequestBody body = new FormBody.Builder()
                    .add("json", jsonBody)
                    .build();

            Request request = new Request.Builder()
                    .url(AppConstants.PHP_WEBSERVICE_RESOURCES_PATH + AppConstants.PHP_GET_MOBILE_USER_PATH)
                    .post(body)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgressErrorForCheckUser();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        // the service wraps the single user object in a JSON array
                                        MobileAppUserModel mobileAppUserModel = gson.fromJson(finalResponseAsString.replace("[", "").replace("]", ""), MobileAppUserModel.class);
                                        // Unlike the typed-number lookup, this does not reject an
                                        // empty number; handleCheckUserComplete turns that case
                                        // into showing the form.
                                        if (mobileAppUserModel != null){
                                            handleCheckUserComplete(mobileAppUserModel);
                                        } else {
                                            showProgressErrorForCheckUser();
                                        }
                                    } else {
                                        showProgressErrorForCheckUser();
                                    }
                                } else {
                                    showProgressErrorForCheckUser();
                                }
                            } catch (Exception ex){
                                showProgressErrorForCheckUser();
                            }
                        }
                    });
                }
            });
            
        } else{
            showProgressErrorForCheckUser();
        }

    }

    /**
     * Same lookup keyed on the device IMEI from DeviceManager. It posts a raw JSON body with
     * MEDIA_TYPE_JSON to the other pair of path constants and parses the reply without removing
     * brackets, so the reply must be a bare object.
     */
    private void doCheckUser(){
        lblRegisterTitle.setText(R.string.registration_verification_title);
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){
            DeviceManager deviceManager = new DeviceManager(RegisterUserActivity.this);

            MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
            mobileAppUserModel.setDeviceIdImei(deviceManager.getUserPhoneImei());

            String jsonBody = gson.toJson(mobileAppUserModel);

            progressActivity.showLoading();

            // Creating the body from a media type and a string sends the JSON itself as the
            // request body.
            RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonBody);

            Request request = new Request.Builder()
                    .url(AppConstants.WEBSERVICE_RESOURCES_PATH + AppConstants.GET_MOBILE_USER_PATH)
                    .post(body)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgressErrorForCheckUser();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        MobileAppUserModel mobileAppUserModel = gson.fromJson(finalResponseAsString, MobileAppUserModel.class);
                                        if (mobileAppUserModel != null){
                                            handleCheckUserComplete(mobileAppUserModel);
                                        } else {
                                            showProgressErrorForCheckUser();
                                        }
                                    } else {
                                        showProgressErrorForCheckUser();
                                    }
                                } else {
                                    showProgressErrorForCheckUser();
                                }
                            } catch (Exception ex){
                                showProgressErrorForCheckUser();
                            }
                        }
                    });
                }
            });

        } else{
            showProgressErrorForCheckUser();
        }

    }

    /**
     * A match is any number that is neither empty nor the literal no record. A match is saved as
     * registered, with the guest category and the returned device id, and MainActivity opens. A no
     * record reply goes to doRegisterPhP, which reads the same form fields that passed validate.
     */
    private void handleCheckUserExistComplete(MobileAppUserModel mobileAppUserModel){
        if (!TextUtils.isEmpty(mobileAppUserModel.getMobileNumber()) && !TextUtils.equals(mobileAppUserModel.getMobileNumber(), "no record") ){
            sharedPreferenceMgr.saveHasRegistered();
            sharedPreferenceMgr.saveDeviceId(mobileAppUserModel.getDeviceIdImei());
            sharedPreferenceMgr.saveVerifiedPhoneNumber(mobileAppUserModel.getMobileNumber());
            sharedPreferenceMgr.saveString(AppConstants.PREF_USER_CATEGORY_KEY, AppConstants.GUEST_CATEGORY);
            // MainActivity opens only if the flag reads back as set; otherwise the screen keeps
            // its current progress state.
            if (sharedPreferenceMgr.checkHasRegistered()){
                progressActivity.showLoading();
                openMainActivity();
            }

        } else {
            doRegisterPhP();
        }
    }

    /**
     * An empty number means the server found no match, so the form is prepared and shown instead.
     * This path saves no user category, unlike handleCheckUserExistComplete and handleRegComplete.
     */
    private void handleCheckUserComplete(MobileAppUserModel mobileAppUserModel){
        if (!TextUtils.isEmpty(mobileAppUserModel.getMobileNumber())){
            sharedPreferenceMgr.saveHasRegistered();
            sharedPreferenceMgr.saveDeviceId(mobileAppUserModel.getDeviceIdImei());
            sharedPreferenceMgr.saveVerifiedPhoneNumber(mobileAppUserModel.getMobileNumber());
            if (sharedPreferenceMgr.checkHasRegistered()){
                progressActivity.showLoading();
                openMainActivity();
            }
        } else {
            initUi();
            progressActivity.showContent();
        }
    }

    /**
     * Checks only that the phone number is not blank after trimming and that the selected state
     * has an id. Surname, other names and user category are not checked. Any row whose id is null
     * or blank is refused, which covers a placeholder whose id is left unset. Each failure shows a
     * short toast and returns false.
     */
    public boolean validate(){
        String phoneNo = phoneNoEditText.getText().toString();
        if (phoneNo == null || TextUtils.isEmpty(phoneNo.trim())){
            Toast.makeText(this, "Please enter your phone number", Toast.LENGTH_SHORT).show();
            return false;
        } else{
            // The cast expects the spinner to hold the NigeriaStateModel adapter set in onCreate
            // or populateStates.
            String state = ((NigeriaStateModel)spinnerStates.getSelectedItem()).getId();
            if (state == null || TextUtils.isEmpty(state.trim())){
                Toast.makeText(this, "Please select State of location", Toast.LENGTH_SHORT).show();
                return false;
            } else{
                return true;
            }
        }
    }

    /**
     * finish removes this screen from the back stack, so Back from MainActivity does not return to
     * registration.
     */
    public void openMainActivity(){
        Intent i = new Intent(RegisterUserActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Stores the raw server JSON without the placeholder row. initUi parses it again under the
     * same key, and any non-null value there means no download is started.
     */
    private void saveStatesPref(String value){
        sharedPreferenceMgr.saveString(AppConstants.PREF_DEMO_STATES, value);
    }

    private void saveMobileTypeCategoryPref(String value){
        sharedPreferenceMgr.saveString(AppConstants.PREF_MOBILE_USER_CATEGORY, value);
    }

    /**
     * Changes the list it is given by inserting a placeholder at index 0, then publishes that list
     * through GlobalData. Each caller passes a freshly parsed list, so the placeholder appears
     * once: a parsed list of n states becomes n + 1 rows with the placeholder first.
     */
    private void populateStates(List<NigeriaStateModel> nigeriaStateModels){
        NigeriaStateModel nigeriaStateModel = new NigeriaStateModel();
        nigeriaStateModel.setStateName("State of Location");
        nigeriaStateModels.add(0, nigeriaStateModel);
        GlobalData.nigerianStates = nigeriaStateModels;
        ArrayAdapter<NigeriaStateModel> stateArrayAdapter = new ArrayAdapter<NigeriaStateModel>(RegisterUserActivity.this, android.R.layout.simple_spinner_item, GlobalData.nigerianStates);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStates.setAdapter(stateArrayAdapter);
    }

    /**
     * Follows the same pattern as populateStates for categories: a placeholder labelled User
     * Category goes first and the list is published through GlobalData.
     */
    private void populateMobileUserCategory(List<MobileUserCategoryModel> mobileUserCategoryModels){
        MobileUserCategoryModel mobileUserCategoryModel = new MobileUserCategoryModel();
        mobileUserCategoryModel.setMobileUserType("User Category");
        mobileUserCategoryModels.add(0, mobileUserCategoryModel);
        GlobalData.mobileUserCategory = mobileUserCategoryModels;
        ArrayAdapter<MobileUserCategoryModel> mobileUserCategoryArrayAdapter = new ArrayAdapter<MobileUserCategoryModel>(RegisterUserActivity.this, android.R.layout.simple_spinner_item, GlobalData.mobileUserCategory);
        mobileUserCategoryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMobileUserType.setAdapter(mobileUserCategoryArrayAdapter);
    }

    /**
     * Registers the typed details with the server. getUserlocation runs first so that the latest
     * cached fix is in txtLatitude and txtLongitude when the model is built. With no fix they are
     * null, and Gson by default leaves null fields out of the JSON.
     */
    private void doRegisterPhP() {
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){

            getUserlocation();

            progressActivity.showLoading();

            MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
            mobileAppUserModel.setMobileNumber(phoneNoEditText.getText().toString());
            mobileAppUserModel.setDeviceIdImei(phoneNoEditText.getText().toString());
            mobileAppUserModel.setSurname(surnameEditText.getText().toString());
            // The other-names field fills both first and middle name. State code, call-up numbers
            // and token are sent as empty strings, and the user type as the fixed value 4.
            mobileAppUserModel.setFirstName(othernameEditText.getText().toString());
            mobileAppUserModel.setMiddleName(othernameEditText.getText().toString());
            mobileAppUserModel.setStateCode("");
            mobileAppUserModel.setCallupNoShort("");
            mobileAppUserModel.setCallupNoLong("");
            mobileAppUserModel.setMobileTypeUser("4");
            // The state id comes from the current spinner selection, which validate has already
            // checked on the continueAction path.
            mobileAppUserModel.setStateOfResidenceId(((NigeriaStateModel)spinnerStates.getSelectedItem()).getId());
            mobileAppUserModel.setFirebaseIdToken("");
            mobileAppUserModel.setLatitude(txtLatitude);
            mobileAppUserModel.setLongitude(txtLongitude);
            mobileAppUserModel.setCreatedBy(phoneNoEditText.getText().toString());
            mobileAppUserModel.setLastModBy(phoneNoEditText.getText().toString());

            String jsonBody = gson.toJson(mobileAppUserModel);

            progressActivity.showLoading();

            RequestBody body = new FormBody.Builder()
                    .add("json", jsonBody)
                    .build();

            Request request = new Request.Builder()
                    .url(AppConstants.PHP_WEBSERVICE_RESOURCES_PATH + AppConstants.PHP_REGISTRATION_PATH)
                    .post(body)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                showProgressErrorForReg();
                            } catch (Exception ex){
                                showProgressErrorForReg();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // As in the lookups, the body is read here, off the UI thread, and a failed
                    // response is closed before switching threads.
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        SimpleResponse simpleResponse = gson.fromJson(finalResponseAsString, SimpleResponse.class);
                                        // Success needs an operation status of exactly OK.
                                        // Anything else, including a missing status, shows the
                                        // registration error so that Try Again can send the form
                                        // again. A null parse result throws on this call and
                                        // reaches the catch, which shows the same error. The
                                        // number passed on comes from the model built above, not
                                        // from the field as it is now.
                                        if (!TextUtils.equals(simpleResponse.getOperationStatus(), "OK") || TextUtils.isEmpty(simpleResponse.getOperationStatus())){
                                            showProgressErrorForReg();
                                        }  else{
                                            handleRegComplete(simpleResponse, mobileAppUserModel.getMobileNumber());
                                        }
                                    } else {
                                        showProgressErrorForReg();
                                    }
                                } else {
                                    showProgressErrorForReg();
                                }
                            } catch (Exception ex){
                                showProgressErrorForReg();
                            }
                        }
                    });
                }
            });
        } else{
            showProgressErrorForReg();
        }
    }

    /**
     * Builds the same payload as doRegisterPhP and posts it as a raw JSON body to the other
     * registration path. Any non-null reply goes to handleRegComplete, which checks for OK itself.
     */
    private void doRegister(){
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){

            getUserlocation();

            MobileAppUserModel mobileAppUserModel = new MobileAppUserModel();
            mobileAppUserModel.setMobileNumber(phoneNoEditText.getText().toString());
            mobileAppUserModel.setDeviceIdImei(phoneNoEditText.getText().toString());
            mobileAppUserModel.setSurname(surnameEditText.getText().toString());
            mobileAppUserModel.setFirstName(othernameEditText.getText().toString());
            mobileAppUserModel.setMiddleName(othernameEditText.getText().toString());
            mobileAppUserModel.setStateCode("");
            mobileAppUserModel.setCallupNoShort("");
            mobileAppUserModel.setCallupNoLong("");
            mobileAppUserModel.setMobileTypeUser("4");
            mobileAppUserModel.setStateOfResidenceId(((NigeriaStateModel)spinnerStates.getSelectedItem()).getId());
            mobileAppUserModel.setFirebaseIdToken("");
            mobileAppUserModel.setLatitude(txtLatitude);
            mobileAppUserModel.setLongitude(txtLongitude);
            mobileAppUserModel.setCreatedBy(phoneNoEditText.getText().toString());
            mobileAppUserModel.setLastModBy(phoneNoEditText.getText().toString());

            String jsonBody = gson.toJson(mobileAppUserModel);

            progressActivity.showLoading();

            RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonBody);

            Request request = new Request.Builder()
                    .url(AppConstants.WEBSERVICE_RESOURCES_PATH + AppConstants.REGISTRATION_PATH)
                    .post(body)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                showProgressErrorForReg();
                            } catch (Exception ex){
                                showProgressErrorForReg();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        SimpleResponse simpleResponse = gson.fromJson(finalResponseAsString, SimpleResponse.class);
                                        if (simpleResponse != null){
                                            handleRegComplete(simpleResponse, mobileAppUserModel.getMobileNumber());
                                        } else {
                                            showProgressErrorForReg();
                                        }
                                    } else {
                                        showProgressErrorForReg();
                                    }
                                } else {
                                    showProgressErrorForReg();
                                }
                            } catch (Exception ex){
                                showProgressErrorForReg();
                            }
                        }
                    });
                }
            });
        } else{
            showProgressErrorForReg();
        }
    }

    /**
     * Downloads the state list. A non-empty list is cached as raw JSON, placed in the spinner, and
     * the content is revealed. An empty list, a bad status, a parse error or no connection shows
     * the state error, whose retry runs this method again.
     */
    public void loadStates(){
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){
            progressActivity.showLoading();

            // No method is set on the builder, so OkHttp sends a GET.
            Request request = new Request.Builder()
                    .url(AppConstants.PHP_WEBSERVICE_RESOURCES_PATH + AppConstants.PHP_NIGERIA_STATES_PATH)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                showProgressErrorForState();
                            } catch (Exception ex){
                                showProgressErrorForState();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        List<NigeriaStateModel> nigeriaStateModels =
                                                gson.fromJson(finalResponseAsString, new TypeToken<List<NigeriaStateModel>>(){}.getType());
                                        // An empty list counts as a failure, so the spinner never
                                        // ends up holding only the placeholder.
                                        if (nigeriaStateModels != null && !nigeriaStateModels.isEmpty()){
                                            saveStatesPref(finalResponseAsString);
                                            populateStates(nigeriaStateModels);
                                            progressActivity.showContent();
                                        }  else {
                                            showProgressErrorForState();
                                        }
                                    } else {
                                        showProgressErrorForState();
                                    }
                                } else {
                                    showProgressErrorForState();
                                }
                            } catch (Exception ex){
                                showProgressErrorForState();
                            }
                        }
                    });
                }
            });

        } else{
            showProgressErrorForState();
        }
    }

    /**
     * A fuller location setup that also handles permissions. It refreshes the manager and flags,
     * adds both location permissions to permissions and works out which are not yet granted. With
     * both providers off it shows the settings dialog. Otherwise, on API 23 and above, missing
     * permissions are requested and canGetLocation is cleared, so the getLocation call that
     * follows does nothing until onRequestPermissionsResult sets the flag again.
     */
    private void deviceLocationIsEnabled() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        permissionsToRequest = findUnAskedPermissions(permissions);
        if (!isGPS && !isNetwork) {
            showSettingsAlert();
            getLastLocation();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (permissionsToRequest.size() > 0) {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
                    canGetLocation = false;
                }
            }
            getLocation();
        }
    }

    /**
     * Follows the same pattern as loadStates for the user category list, with its own cache key
     * and the muc retry code. When initUi starts both downloads, they share the progress view and
     * retryWhat, so whichever callback finishes last decides whether content or an error is shown.
     */
    public void loadMobileUserCategory(){
        if (DeviceManager.checkInternetConnection(RegisterUserActivity.this)){
            progressActivity.showLoading();
            Request request = new Request.Builder()
                    .url(AppConstants.PHP_WEBSERVICE_RESOURCES_PATH + AppConstants.PHP_MOBILE_USER_CATEGORY_PATH)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                showProgressErrorForMobileUserCategory();
                            } catch (Exception ex){
                                showProgressErrorForMobileUserCategory();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean successful = response.isSuccessful();
                    String responseAsString = null;
                    if (successful){
                        responseAsString = response.body().string();
                    } else {
                        response.close();
                    }
                    String finalResponseAsString = responseAsString;
                    RegisterUserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (successful){
                                    if (!TextUtils.isEmpty(finalResponseAsString)){
                                        List<MobileUserCategoryModel> mobileUserCategoryModels =
                                                gson.fromJson(finalResponseAsString, new TypeToken<List<MobileUserCategoryModel>>(){}.getType());
                                        if (mobileUserCategoryModels != null && !mobileUserCategoryModels.isEmpty()){
                                            saveMobileTypeCategoryPref(finalResponseAsString);
                                            populateMobileUserCategory(mobileUserCategoryModels);
                                            progressActivity.showContent();
                                        }  else {
                                            showProgressErrorForMobileUserCategory();
                                        }
                                    } else {
                                        showProgressErrorForMobileUserCategory();
                                    }
                                } else {
                                    showProgressErrorForMobileUserCategory();
                                }
                            } catch (Exception ex){
                                showProgressErrorForMobileUserCategory();
                            }
                        }
                    });
                }
            });

        } else{
            showProgressErrorForMobileUserCategory();
        }
    }

    /**
     * Only an OK status saves the registration: the registered flag, the guest category, and the
     * phone number as both device id and verified number. The next launch then goes straight to
     * MainActivity through checkHasRegistered. Any other status just reveals the form again with
     * no message.
     */
    private void handleRegComplete(SimpleResponse simpleResponse, String verifiedPhoneNumber){
        if (TextUtils.equals(simpleResponse.getOperationStatus(), "OK")){
            sharedPreferenceMgr.saveHasRegistered();
            sharedPreferenceMgr.saveString(AppConstants.PREF_USER_CATEGORY_KEY, AppConstants.GUEST_CATEGORY);
            sharedPreferenceMgr.saveDeviceId(verifiedPhoneNumber);
            sharedPreferenceMgr.saveVerifiedPhoneNumber(verifiedPhoneNumber);


            // MainActivity opens only if the saved flag reads back as set.
            if (sharedPreferenceMgr.checkHasRegistered()){
                progressActivity.showLoading();
                openMainActivity();
            }
        } else {
            progressActivity.showContent();
        }
    }

    /**
     * Each showProgressError method records its retry code first and then switches the progress
     * view to an error with a Try Again button wired to errorClickListener. The order matters
     * because the listener reads retryWhat when the button is tapped.
     */
    private void showProgressErrorForMobileUserCategory(){
        retryWhat = "muc";
        progressActivity.showError(null, "No Connection",
                "We could not establish a connection with our servers to retrieve Mobile user  category Information. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    private void showProgressErrorForState(){
        retryWhat = "s";
        progressActivity.showError(null, "No Connection",
                "We could not establish a connection with our servers to retrieve State Information. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    /**
     * Code r re-runs doRegisterPhP, which reads the form values as they are at the time of the
     * retry.
     */
    private void showProgressErrorForReg(){
        retryWhat = "r";
        progressActivity.showError(null, "No Connection",
                "We could not establish a connection with our servers for REGISTRATION. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    private void showProgressErrorForCheckUser(){
        retryWhat = "c";
        progressActivity.showError(null, "No Connection",
                "We could not establish a connection with our servers TO CONFIRM MOBILE USERS. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    /**
     * Fills both spinners and prefers cached JSON: a null preference value starts a download, and
     * otherwise the cached list is parsed and shown without a network call. For cached data it
     * does not switch the progress view itself; its callers call showContent afterwards.
     */
    private void initUi(){
        String nigStates = sharedPreferenceMgr.getString(AppConstants.PREF_DEMO_STATES);
        if (nigStates == null){
            loadStates();
        } else{
            List<NigeriaStateModel> nigeriaStateModels =
                    gson.fromJson(nigStates, new TypeToken<List<NigeriaStateModel>>(){}.getType());
            populateStates(nigeriaStateModels);
        }
        //MobileUserCategoryModel
        String mobileUserType = sharedPreferenceMgr.getString(AppConstants.PREF_MOBILE_USER_CATEGORY);
        if (mobileUserType == null){
            loadMobileUserCategory();
        } else{
            List<MobileUserCategoryModel> mobileUserCategoryModels =
                    gson.fromJson(mobileUserType, new TypeToken<List<MobileUserCategoryModel>>(){}.getType());
            populateMobileUserCategory(mobileUserCategoryModels);
        }
    }

    /**
     * Each fix delivered by either provider overwrites the stored coordinates, so the next
     * registration sends the most recent one.
     */
    @Override
    public void onLocationChanged(Location location) {
        updateUI(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    /**
     * getLocation uses the isGPS and isNetwork values captured at setup, so it subscribes only to
     * the providers that were on at that time.
     */
    @Override
    public void onProviderEnabled(String s) {
        getLocation();
    }

    /**
     * removeUpdates drops this listener from every provider, not only the one that was disabled.
     */
    @Override
    public void onProviderDisabled(String s) {
        if(locationManager != null){
            locationManager.removeUpdates(RegisterUserActivity.this);
        }
    }

    /**
     * Does anything only when at least one location permission is granted and a manager exists.
     * Each enabled provider is subscribed with the shared thresholds and its last known fix is
     * read. updateUI then gets whichever reading was taken last, so with both providers on, the
     * network reading is the one applied.
     */
    private void getUserlocation(){
        if (ActivityCompat.checkSelfPermission(RegisterUserActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(RegisterUserActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(locationManager != null) {
                if (isGPS) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                if (isNetwork) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                updateUI(loc);
            }
        }

    }

    /**
     * A null location leaves the previous strings unchanged. For example, a latitude of 9.0765 is
     * stored as the string 9.0765 by Double.toString.
     */
    private void updateUI(Location loc){
        if (loc != null){
            txtLatitude = Double.toString(loc.getLatitude());
            txtLongitude = Double.toString(loc.getLongitude());
        }
    }

    /**
     * Works like getUserlocation but is gated by canGetLocation instead of a permission check, and
     * applies each provider's last known fix separately. It catches the SecurityException raised
     * when location permission is missing.
     */
    private void getLocation() {
        try {
            if(canGetLocation) {

                if (isGPS) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        updateUI(loc);
                    }
                }

                if (isNetwork) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (loc != null) {
                            updateUI(loc);
                        }
                    }
                }
            }
        }catch (java.lang.SecurityException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Asks for the best provider under empty Criteria, including disabled providers, and reads its
     * last known location. A missing permission raises SecurityException, which is only printed.
     */
    private void getLastLocation(){
        try{
            Criteria criteria = new Criteria();
            String provider = locationManager.getBestProvider(criteria, false);
            locationManager.getLastKnownLocation(provider);
        }catch (java.lang.SecurityException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the entries of wanted that hasPermission reports as not granted; on API 22 and below
     * the result is always empty.
     */
    private ArrayList findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList result = new ArrayList();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    /**
     * Before API 23 there are no runtime permissions and grants are made at install time, so this
     * returns true. From API 23 on it asks the system.
     */
    private boolean hasPermission(String permission) {
        if(canAskPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    private boolean canAskPermission() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Checks each requested permission again with hasPermission rather than reading grantResults.
     * If any is still missing and the system says a rationale should be shown for the first, a
     * dialog offers to request the missing ones again. If none is missing, canGetLocation is
     * restored and getLocation subscribes. A refusal without a rationale leaves canGetLocation
     * false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                } else {
                    canGetLocation = true;
                    getLocation();
                }
                break;
        }
    }

    /**
     * Offers to open the system location settings. Yes starts that screen; No moves the task to
     * the background and ends the process.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegisterUserActivity.this);
        alertDialog.setTitle(R.string.dialog_phone_setup_location_title);
        alertDialog.setMessage(R.string.dialog_phone_setup_location_message);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RegisterUserActivity.this.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Unsubscribes this listener so that no location callbacks reach the destroyed activity.
     * locationManager is null when location was off at start-up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationManager != null){
            locationManager.removeUpdates(RegisterUserActivity.this);
        }
    }

    /**
     * OK runs the given listener; Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(RegisterUserActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Reads the secure LOCATION_MODE setting and treats any mode other than off as enabled. If
     * that setting is not found, it falls back to the allowed-providers list, where any non-empty
     * value counts as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        String locationProviders;
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

}
