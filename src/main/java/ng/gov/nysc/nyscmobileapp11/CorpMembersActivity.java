/*
 * Hosts the signed-in corps member's main screen: a navigation drawer and a bottom navigation bar
 * that each swap one fragment at a time into fragment_container, starting with the news list.
 * Login details arrive as intent extras; onCreate shows the name, email and phone in the drawer
 * header and keeps the email, key and password in fields so the dashboard fragment can be built
 * from them. Fragments call back through OnFragmentInteractionListener to return to the news list,
 * open a notification's detail view, or ask to phone a support line, formation, inspector,
 * distress centre or employer. Each call request goes through a yes/no dialog and the CALL_PHONE
 * permission, and pendingCallNumber carries the number across the permission prompt to
 * onRequestPermissionsResult. On every resume the activity checks Google Play services and, when
 * they are available, subscribes to a messaging topic.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import ng.gov.nysc.nyscmobileapp11.fragments.ContactsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.CorpsDashboardFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.FaqFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.LocationsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NewsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NotificationDetailFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NyscByeLawFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.OfficialFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.OfficialLandingFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.RegistrationPortalFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.SupportLinesFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.VerifyNyscCertificateFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.VerifySenateListFragment;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.LocationModel;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.OkHttpClient;

public class CorpMembersActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        OnFragmentInteractionListener, LocationListener {

    private static final String TAG = CorpMembersActivity.class.getName();

    /**
     * Last news list fragment put in the container; onListFragmentInteraction reuses it and only
     * creates a new one while this is still null.
     */
    private NewsFragment newsFragment;
    private FaqFragment faqFragment;
    private OfficialLandingFragment officialLandingFragment;
    private OfficialFragment officialWebsiteFragment;
    private ContactsFragment contactsFragment;
    private RegistrationPortalFragment registrationPortalFragment;
    private NyscByeLawFragment nyscByeLawFragment;
    private VerifyNyscCertificateFragment verifyNyscCertificateFragment;
    private CorpsDashboardFragment corpsDashboardFragment;
    private LocationsFragment locationsFragment;
    private SupportLinesFragment supportLinesFragment;

    /**
     * Shared by the drawer handler and the callbacks, but each use begins a fresh transaction and
     * commits it in the same method, so no uncommitted transaction is left here between calls.
     */
    private FragmentTransaction fragmentTransaction;
    private OkHttpClient okHttpClient;
    /**
     * Built in onCreate and replaced with a new instance on each initFirebase call; onCreate and
     * onStart read the cached dashboard JSON through it.
     */
    SharedPreferenceMgr sharedPreferenceMgr;
    private Gson gson;
    /**
     * Filled from the launching intent's extras; logInUserName, apiCallKey and realUserPassword
     * are the three values passed to CorpsDashboardFragment.newInstance, and they stay null when
     * the intent has no extras.
     */
    String loginEmailAddress, logInUserName, logInUserFullName, realUserPassword, apiCallKey;
    ProgressDialog progressDialog;
    private String txtLatitude;
    private String txtLongitude;
    private VerifySenateListFragment verifySenateListFragment;
    // the number whose call waits for the CALL_PHONE permission
    private String pendingCallNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_members);
        okHttpClient = new OkHttpClient();
        gson = new Gson();
        sharedPreferenceMgr = new SharedPreferenceMgr(this);
        progressDialog = new ProgressDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Log.w(TAG, "DashBoard SharedReference: ON_CREATE_VIEW " + sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED));
        ApiCorpDashboardResponseModel corpsDashboardModel = gson.fromJson(sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED), ApiCorpDashboardResponseModel.class);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state, which has to happen after the listener
        // is added.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.corps_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header layout of the navigation view; the three text views below
        // live in it, not in the activity layout.
        View header = navigationView.getHeaderView(0);

        TextView userFullName = header.findViewById(R.id.txtUserFullName);
        TextView userEmail = header.findViewById(R.id.txtUserEmail);
        TextView userPhoneNo = header.findViewById(R.id.txtUserPhoneNo);

        Bundle bundle = getIntent().getExtras();
        // Without extras the header text views keep their layout defaults and the credential
        // fields stay null until onStart tries again.
        if(bundle != null){
            logInUserName = bundle.getString(AppConstants.EXTRA_USER_EMAIL_ADDRESS);
            String fName = bundle.getString(AppConstants.EXTRA_CORPS_FIRST_NAME);
            String mName = bundle.getString(AppConstants.EXTRA_CORPS_MIDDLE_NAME);
            String sName = bundle.getString(AppConstants.EXTRA_CORPS_SURNAME);
            // Formats the name as surname first, e.g. sName "Ade", fName "Bola", mName "Chi" gives
            // "Ade, Bola Chi"; a missing extra is joined as the text null.
            String fullName = sName + ", " + fName + " " + mName;
            String callBackNo = bundle.getString(AppConstants.EXTRA_CORPS_PHONE_NO);
            apiCallKey = bundle.getString(AppConstants.EXTRA_AUTHENTICATION_KEY);
            realUserPassword = bundle.getString(AppConstants.EXTRA_USER_PASSWORD);

            userEmail.setText(logInUserName);
            userFullName.setText(fullName);
            userPhoneNo.setText(callBackNo);
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // Each tap builds a new fragment instance rather than reusing the stored fields; only the
        // dashboard gets the login values, the others get null arguments.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()){
                    case R.id.bottom_corps_nav_dashboard:
                        fragment = CorpsDashboardFragment.newInstance(logInUserName, apiCallKey, realUserPassword);
                        break;
                    case R.id.bottom_corps_nav_location:
                        fragment = LocationsFragment.newInstance(null, null);
                        break;
                    case R.id.bottom_corps_nav_notification:
                        fragment = NewsFragment.newInstance(null, null);
                        break;
                    case R.id.bottom_corps_nav_support:
                        fragment = ContactsFragment.newInstance(null, null);
                        break;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // replace removes the fragment currently in the container and adds the new one;
                // nothing is added to the back stack, so Back does not step through earlier tabs.
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();

                return true;
            }
        });


        //Get notification feeds the first time
        newsFragment = NewsFragment.newInstance(null, null);
        // Runs on every onCreate, including recreation after a configuration change, so whatever
        // fragment the manager restored is replaced by a new news list.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment);
        fragmentTransaction.commit();


    }



    /**
     * Reloads the three credential fields from the extras only when no cached dashboard JSON is
     * stored; with a non-empty cached value the values set in onCreate are kept.
     */
    @Override
    public void onStart(){
        super.onStart();
        if(TextUtils.isEmpty(sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED))) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                logInUserName = bundle.getString(AppConstants.EXTRA_USER_EMAIL_ADDRESS);
                apiCallKey = bundle.getString(AppConstants.EXTRA_AUTHENTICATION_KEY);
                realUserPassword = bundle.getString(AppConstants.EXTRA_USER_PASSWORD);
            }

        }
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does the default behaviour
     * run, which finishes the activity because no fragment transaction here adds a back stack
     * entry.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.corp_members, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings action leads to the login screen and finishes this activity, so Back from
        // the login screen does not return here.
        if (id == R.id.corps_action_settings) {
            Intent loginActivity = new Intent(this, UserLoginActivity.class);
            startActivity(loginActivity);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each drawer item to a new fragment instance in the container; the bye-laws item shows
     * FaqFragment, and logout starts the login screen and finishes this activity.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_corps_dashboard) {
            corpsDashboardFragment = CorpsDashboardFragment.newInstance(logInUserName, apiCallKey, realUserPassword);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, corpsDashboardFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_official_website) {
            officialLandingFragment = OfficialLandingFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, officialLandingFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_bye_laws) {
            faqFragment = FaqFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, faqFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_support_line) {
            contactsFragment = ContactsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, contactsFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_news_events) {
            newsFragment = NewsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, newsFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_locations) {
            locationsFragment = LocationsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, locationsFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_corps_logout) {
            Intent loginActivity = new Intent(this, UserLoginActivity.class);
            startActivity(loginActivity);
            finish();
        }

        // Runs for every item, logout and unmatched ids included; returning true marks the tapped
        // item as selected in the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {


    }

    /**
     * Brings back the stored news list instance if one exists, so returning from elsewhere keeps
     * the same fragment object.
     */
    @Override
    public void onListFragmentInteraction(Uri uri){
        if(newsFragment == null){
            newsFragment =  NewsFragment.newInstance(null, null);
        }

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment);
        fragmentTransaction.commit();
    }


    /**
     * Unlike onListFragmentInteraction, this always creates a new NewsFragment and stores it,
     * replacing the instance that was kept before.
     */
    @Override
    public void closeNotificationDetailInterface(){
        newsFragment =  NewsFragment.newInstance(null, null);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void removeElevation(){
    }

    /**
     * Asks for confirmation before calling; on Yes without CALL_PHONE the number is parked in
     * pendingCallNumber and the permission is requested, and onRequestPermissionsResult places the
     * call once it is granted, otherwise the call starts at once.
     */
    @Override
    public void onSupportLineCall(String phoneNo){
        // The dialog text is the string resource followed directly by the number, with no
        // separator added here.
        String callToLine =  TextUtils.concat(getResources().getString(R.string.support_line_call_question), phoneNo).toString();
        new MaterialAlertDialogBuilder(this)
                .setTitle("NYSC Support Line")
                .setMessage(callToLine)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (ContextCompat.checkSelfPermission(CorpMembersActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                        pendingCallNumber = phoneNo;
                        ActivityCompat.requestPermissions(CorpMembersActivity.this, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    else{
                        try{
                            // Builds a tel URI for ACTION_CALL, e.g. phoneNo "12345" gives
                            // "tel:12345".
                            String toDialString = TextUtils.concat("tel:", phoneNo).toString();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(toDialString));
                            startActivity(intent);
                        } catch (SecurityException e) {}

                    }
                })


                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {


                    }
                })
                .show();


    }

    @Override
    public void onLocationOfficialNumberCall(LocationModel locationModel){
        // A number is only offered when it is non-null, non-empty and not exactly "Nill";
        // TextUtils.equals is case-sensitive, so "nill" passes this check. Any other case shows a
        // toast instead.
        if(!TextUtils.isEmpty(locationModel.getLocationOfficialPhoneNo()) && !TextUtils.equals(locationModel.getLocationOfficialPhoneNo(), "Nill")){
            // The question names the location rather than showing the number.
            String callToLine =  TextUtils.concat(getResources().getString(R.string.location_support_line_call_question), locationModel.getLocationName()).toString();
            new MaterialAlertDialogBuilder(this)
                    .setTitle("NYSC Formations Line")
                    .setMessage(callToLine)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (ContextCompat.checkSelfPermission(CorpMembersActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                // Read again from the model when Yes is tapped, so the number
                                // dialled is whatever the model holds at that moment.
                                pendingCallNumber = locationModel.getLocationOfficialPhoneNo();
                                ActivityCompat.requestPermissions(CorpMembersActivity.this, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                            else{
                                try{
                                    String toDialString = TextUtils.concat("tel:", locationModel.getLocationOfficialPhoneNo()).toString();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(toDialString));
                                    startActivity(intent);
                                } catch (SecurityException e) {}

                            }
                        }
                    })


                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {


                        }
                    })
                    .show();
        }
        else{
            Toast.makeText(getApplicationContext(),"No phone number to call", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onLocalGovernmentInspectorCall(ApiCorpDashboardResponseModel corpsDashboardModel){
        // Adds a length check to the empty and "Nill" tests: a 3-character value such as "N/A" is
        // rejected while a 4-character one such as "0801" is accepted. isEmpty runs first, so
        // length() is never called on a null number.
        if(!TextUtils.isEmpty(corpsDashboardModel.getLgiPhoneNo()) && !TextUtils.equals(corpsDashboardModel.getLgiPhoneNo(), "Nill") && corpsDashboardModel.getLgiPhoneNo().length() > 3){
            // Message example: resource text, then the inspector's full name, then " Local
            // Government Inspector of ", then the LGA name from getPPAlgaName.
            String callToLine =  TextUtils.concat(getResources().getString(R.string.lgi_support_line_call_question), corpsDashboardModel.getLgiFullName(), " Local Government Inspector of ", corpsDashboardModel.getPPAlgaName()).toString();
            new MaterialAlertDialogBuilder(this)
                    .setTitle("NYSC Formations Line")
                    .setMessage(callToLine)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (ContextCompat.checkSelfPermission(CorpMembersActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                pendingCallNumber = corpsDashboardModel.getLgiPhoneNo();
                                ActivityCompat.requestPermissions(CorpMembersActivity.this, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                            else{
                                try{
                                    String toDialString = TextUtils.concat("tel:", corpsDashboardModel.getLgiPhoneNo()).toString();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(toDialString));
                                    startActivity(intent);
                                } catch (SecurityException e) {}

                            }
                        }
                    })


                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {


                        }
                    })
                    .show();
        }
        else{
            Toast.makeText(getApplicationContext(),"No phone number to call", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Unlike the location, inspector and employer callbacks, the number is not checked before the
     * dialog, so a null or empty value still reaches the tel URI.
     */
    @Override
    public void onDistressCall(String phoneNo){
        String callToLine =  TextUtils.concat(getResources().getString(R.string.distress_line_call_question), phoneNo).toString();
        new MaterialAlertDialogBuilder(this)
                .setTitle("NYSC Distress Centre")
                .setMessage(callToLine)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (ContextCompat.checkSelfPermission(CorpMembersActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                            pendingCallNumber = phoneNo;
                            ActivityCompat.requestPermissions(CorpMembersActivity.this, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                        else{
                            try{
                                String toDialString = TextUtils.concat("tel:", phoneNo).toString();
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(toDialString));
                                startActivity(intent);
                            } catch (SecurityException e) {}

                        }
                    }
                })


                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {


                    }
                })
                .show();
    }

    @Override
    public void onEmployerCall(ApiCorpDashboardResponseModel corpsDashboardModel){
        // Same acceptance rule as the inspector call: non-empty, not exactly "Nill", and longer
        // than three characters.
        if(!TextUtils.isEmpty(corpsDashboardModel.getEmployersContactNo()) && !TextUtils.equals(corpsDashboardModel.getEmployersContactNo(), "Nill") && corpsDashboardModel.getEmployersContactNo().length() > 3){
            // The question is the resource text, then the PPA name from the dashboard model, then
            // " your employer? ".
            String callToLine =  TextUtils.concat(getResources().getString(R.string.employer_support_line_call_question), corpsDashboardModel.getPpa(), " your employer? ").toString();
            new MaterialAlertDialogBuilder(this)
                    .setTitle("NYSC Distress Centre")
                    .setMessage(callToLine)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (ContextCompat.checkSelfPermission(CorpMembersActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                pendingCallNumber = corpsDashboardModel.getEmployersContactNo();
                                ActivityCompat.requestPermissions(CorpMembersActivity.this, new String[]{Manifest.permission.CALL_PHONE}, AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                            else{
                                try{
                                    String toDialString = TextUtils.concat("tel:", corpsDashboardModel.getEmployersContactNo()).toString();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(toDialString));
                                    startActivity(intent);
                                } catch (SecurityException e) {}

                            }
                        }
                    })


                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {


                        }
                    })
                    .show();
        }
        else{
            Toast.makeText(getApplicationContext(),"No phone number to call", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the notification's title, date and message into a Bundle under the keys title,
     * datePosted and notificationDetails, then shows the detail fragment in the shared container.
     */
    @Override
    public void openNotificationDetails(NotificationModel notificationModel) {
        Bundle args = new Bundle();
        args.putString("title", notificationModel.getTitle());
        args.putString("datePosted", notificationModel.getDatePosted());
        args.putString("notificationDetails", notificationModel.getNotificationMsg());
        NotificationDetailFragment notificationDetailFragment = NotificationDetailFragment.newInstance(null, null);
        // setArguments replaces any argument bundle set by newInstance, so these three keys are
        // the only arguments the detail fragment receives from here.
        notificationDetailFragment.setArguments(args);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, notificationDetailFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Completes a call deferred by any of the five call callbacks, since they all share one
     * request code and one pendingCallNumber.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // pendingCallNumber is not cleared afterwards; it keeps the last number until
                    // the next permission request overwrites it.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingCallNumber)));
                }
            }
        }
    }

    /**
     * Request code passed to the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Runs on every onResume; the topic subscription and the category read only happen when
     * checkPlayServices returns true.
     */
    private void initFirebase() {
        if (checkPlayServices()){
            FirebaseMessaging.getInstance().subscribeToTopic("allDevices");
            // Replaces the manager created in onCreate with a new instance on each call.
            sharedPreferenceMgr = new SharedPreferenceMgr(this);

            String deviceCategory = sharedPreferenceMgr.getString(AppConstants.PREF_USER_CATEGORY_KEY);
            if(!TextUtils.isEmpty(deviceCategory)){
                switch (deviceCategory){
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Returns true only when Play services report SUCCESS; a user-resolvable error shows the
     * standard error dialog, any other error finishes the activity, and both error cases return
     * false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Calling initFirebase here repeats the availability check each time the screen returns to the
     * foreground, so an unresolved error dialog can appear again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFirebase();
    }

}
