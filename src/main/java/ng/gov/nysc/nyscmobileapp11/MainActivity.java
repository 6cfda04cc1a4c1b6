/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a bottom navigation bar, and
 * one container whose content is swapped by replacing fragments. The drawer, the bottom bar and
 * the fragment callbacks all change screens the same way. They build a new fragment instance and
 * replace whatever is in fragment_container, and add no back-stack entry. The activity is also the
 * listener that hosted fragments call to place phone calls. Each call path first asks for
 * confirmation in a dialog. It then dials at once, or stores the number in pendingCallNumber and
 * asks for CALL_PHONE, and onRequestPermissionsResult dials the stored number once the user grants
 * it.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ui.AppBarConfiguration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import ng.gov.nysc.nyscmobileapp11.fragments.ContactsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.FaqFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.LocationsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NewsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NotificationDetailFragment;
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

/**
 * Implements OnFragmentInteractionListener so hosted fragments can ask the activity to switch
 * screens or start calls instead of doing it themselves.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        OnFragmentInteractionListener {

   
    /**
     * Each of these fields, where assigned, receives a freshly created instance every time its
     * screen is opened; a previous instance is not reused.
     */
    private OfficialLandingFragment officialLandingFragment;
    private OfficialFragment officialWebsiteFragment;
    private RegistrationPortalFragment registrationPortalFragment;
    private VerifySenateListFragment verifySenateListFragment;
    private VerifyNyscCertificateFragment verifyNyscCertificateFragment;
    private SupportLinesFragment supportLinesFragment;
    private ContactsFragment contactsFragment;
    private NewsFragment newsFragment;
    private LocationsFragment locationsFragment;
    private FaqFragment faqFragment;

    SharedPreferenceMgr sharedPreferenceMgr;

    /**
     * A FragmentTransaction can be committed only once, so each screen change begins a new one and
     * overwrites this field.
     */
    private FragmentTransaction fragmentTransaction;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Shared by all five call paths, so the permission result alone cannot tell which path asked;
     * the number to dial is taken from pendingCallNumber instead.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT = AppConstants.MY_PERMISSIONS_REQUEST_CALL_PHONE;

    // the number whose call waits for the CALL_PHONE permission
    private String pendingCallNumber;

    private AppBarConfiguration mAppBarConfiguration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built, so the
        // toggle can drive its navigation icon.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Runs on every onCreate, including recreation after a configuration change, because
        // savedInstanceState is not checked, so the landing screen is placed again then.
        officialLandingFragment = OfficialLandingFragment.newInstance(null, null);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, officialLandingFragment);
        fragmentTransaction.commit();

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        // The bottom bar builds its own new fragment for each tap and does not update the fragment
        // fields above.
        bottomNavigationView.setOnNavigationItemSelectedListener
                (new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        int id = item.getItemId();

                        // Each bottom tab id maps to one fragment type.
                        switch (id) {
                            case R.id.bottom_nav_website_portal:
                                selectedFragment = OfficialLandingFragment.newInstance(null, null);
                                break;
                            case R.id.bottom_nav_location:
                                selectedFragment = LocationsFragment.newInstance(null, null);
                                break;
                            case R.id.bottom_nav_support:
                                selectedFragment = ContactsFragment.newInstance(null, null);
                                break;
                            case R.id.bottom_nav_notification:
                                selectedFragment = NewsFragment.newInstance(null, null);
                                break;
                        }

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, selectedFragment);
                        transaction.commit();

                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item opens the login screen and finishes this activity, so Back from the
        // login screen does not return here.
        if (id == R.id.action_settings) {

            Intent i = new Intent(this, UserLoginActivity.class);
            startActivity(i);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer id replaces the container with one fragment; an id with no branch leaves the
        // screen as it is, but the drawer still closes below.
        if (id == R.id.nav_official_website) {

            officialLandingFragment = OfficialLandingFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, officialLandingFragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_official_portal) {

            // The portal, senate-list and certificate screens receive their starting web address
            // as the first newInstance argument.
            registrationPortalFragment = RegistrationPortalFragment.newInstance("https://www.nysc.org.ng", null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, registrationPortalFragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_verify_senate_list) {

            verifySenateListFragment = VerifySenateListFragment.newInstance("https://portal.nysc.org.ng/nysc2/VerifySenateLists.aspx", null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, verifySenateListFragment);
            fragmentTransaction.commit();


        } else if (id == R.id.nav_verify_nysc_certificate) {

            verifyNyscCertificateFragment = VerifyNyscCertificateFragment.newInstance("https://www.nysc.org.ng", null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, verifyNyscCertificateFragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_support_line) {

            contactsFragment = ContactsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, contactsFragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_news_events) {

            newsFragment = NewsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, newsFragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_locations) {

            locationsFragment = LocationsFragment.newInstance(null, null);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, locationsFragment);
            fragmentTransaction.commit();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closing the drawer here happens for every item; returning true highlights the selected
        // item.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }


    @Override
    public void onListFragmentInteraction(Uri uri) {

    }

    @Override
    public void onSupportLineCall(final String phoneNumber) {

        // The message is the question text followed directly by the number, so for phoneNumber
        // "12345" it reads the question immediately followed by 12345.
        CharSequence supportLineCharSeq = TextUtils.concat(getResources().getString(R.string.support_line_call_question), phoneNumber);
        new MaterialAlertDialogBuilder(MainActivity.this).setTitle("NYSC Support Line").setMessage(supportLineCharSeq)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The permission is checked when Yes is pressed. If it is missing, the
                        // number is stored and dialling moves to onRequestPermissionsResult. Only
                        // one pending number is kept, so a later request before the answer
                        // replaces it.
                        if (ContextCompat.checkSelfPermission(MainActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            pendingCallNumber = phoneNumber;
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT);

                        } else {

                            // Permission has already been granted
                            try {
                                // Builds the call URI, e.g. "12345" becomes "tel:12345";
                                // ACTION_CALL dials straight away without the dialer, which is why
                                // CALL_PHONE is needed.
                                CharSequence telCharSeq = TextUtils.concat("tel:", phoneNumber);
                                String phoneNumberUri = telCharSeq.toString();
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumberUri));
                                startActivity(callIntent);

                            } catch (SecurityException ex) {
                            }
                        }
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            // No does nothing beyond the dialog dismissing itself.
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();

    }

    /**
     * Follows the same confirm, check, request-or-dial flow as onSupportLineCall, with the
     * distress-centre title and question text.
     */
    @Override
    public void onDistressCall(final String phoneNumber) {

        CharSequence distressLineCharSeq = TextUtils.concat(getResources().getString(R.string.distress_line_call_question), phoneNumber);
        new MaterialAlertDialogBuilder(MainActivity.this).setTitle("NYSC Distress Centre").setMessage(distressLineCharSeq)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (ContextCompat.checkSelfPermission(MainActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            pendingCallNumber = phoneNumber;
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT);

                        } else {

                            // Permission has already been granted
                            try {
                                CharSequence telCharSeq = TextUtils.concat("tel:", phoneNumber);
                                String phoneNumberUri = telCharSeq.toString();
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumberUri));
                                startActivity(callIntent);

                            } catch (SecurityException ex) {
                            }
                        }
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();

    }

    @Override
    public void onLocationOfficialNumberCall(final LocationModel loc) {

        // The number is checked before any dialog: null or empty, or the literal text "Nill",
        // shows a toast instead of offering a call.
        if (!TextUtils.isEmpty(loc.getLocationOfficialPhoneNo()) && !TextUtils.equals(loc.getLocationOfficialPhoneNo(), "Nill")) {
            // The question names the location rather than the number.
            CharSequence supportLineCharSeq = TextUtils.concat(getResources().getString(R.string.location_support_line_call_question), loc.getLocationName());
            new MaterialAlertDialogBuilder(MainActivity.this).setTitle("NYSC Formations Line").setMessage(supportLineCharSeq)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            if (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                // The number is read again from loc at click time, not captured
                                // when the dialog was built.
                                pendingCallNumber = loc.getLocationOfficialPhoneNo();
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT);

                            } else {

                                // Permission has already been granted
                                try {
                                    CharSequence telCharSeq = TextUtils.concat("tel:", loc.getLocationOfficialPhoneNo());
                                    String phoneNumberUri = telCharSeq.toString();
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumberUri));
                                    startActivity(callIntent);

                                } catch (SecurityException ex) {
                                }
                            }
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        } else {

            Toast.makeText(this.getApplicationContext(), "No phone number to call", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onLocalGovernmentInspectorCall(final ApiCorpDashboardResponseModel corpsDashboardModel) {

        // Also requires more than three characters, so "123" shows the toast while "1234" opens
        // the dialog. isEmpty runs first, so length() is only reached for a non-null value.
        if (!TextUtils.isEmpty(corpsDashboardModel.getLgiPhoneNo()) && !TextUtils.equals(corpsDashboardModel.getLgiPhoneNo(), "Nill") && corpsDashboardModel.getLgiPhoneNo().length() > 3) {
            // The message joins the question text, the inspector's full name, the fixed phrase and
            // the local government area name, in that order.
            CharSequence supportLineCharSeq = TextUtils.concat(getResources().getString(R.string.lgi_support_line_call_question), corpsDashboardModel.getLgiFullName(), " Local Government Inspector of ", corpsDashboardModel.getPPAlgaName());
            new MaterialAlertDialogBuilder(MainActivity.this).setTitle("NYSC Formations Line").setMessage(supportLineCharSeq)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            if (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                pendingCallNumber = corpsDashboardModel.getLgiPhoneNo();
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT);

                            } else {

                                // Permission has already been granted
                                try {
                                    CharSequence telCharSeq = TextUtils.concat("tel:", corpsDashboardModel.getLgiPhoneNo());
                                    String phoneNumberUri = telCharSeq.toString();
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumberUri));
                                    startActivity(callIntent);

                                } catch (SecurityException ex) {
                                }
                            }
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        } else {

            Toast.makeText(this.getApplicationContext(), "No phone number to call", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onEmployerCall(final ApiCorpDashboardResponseModel corpsDashboardModel) {

        // Uses the same empty, "Nill" and length-above-three checks as the inspector call, applied
        // to the employer's contact number.
        if (!TextUtils.isEmpty(corpsDashboardModel.getEmployersContactNo()) && !TextUtils.equals(corpsDashboardModel.getEmployersContactNo(), "Nill") && corpsDashboardModel.getEmployersContactNo().length() > 3) {
            // The message is the question text, then the place-of-assignment value, then the fixed
            // closing phrase.
            CharSequence supportLineCharSeq = TextUtils.concat(getResources().getString(R.string.employer_support_line_call_question), corpsDashboardModel.getPpa(), " your employer? ");
            new MaterialAlertDialogBuilder(MainActivity.this).setTitle("NYSC Distress Centre").setMessage(supportLineCharSeq)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            if (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                pendingCallNumber = corpsDashboardModel.getEmployersContactNo();
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT);

                            } else {

                                // Permission has already been granted
                                try {
                                    CharSequence telCharSeq = TextUtils.concat("tel:", corpsDashboardModel.getEmployersContactNo());
                                    String phoneNumberUri = telCharSeq.toString();
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumberUri));
                                    startActivity(callIntent);

                                } catch (SecurityException ex) {
                                }
                            }
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        } else {

            Toast.makeText(this.getApplicationContext(), "No phone number to call", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void openNotificationDetails(NotificationModel clickedNotification) {

        // The detail screen receives the title, posting date and message under these three keys,
        // so a key renamed here must change where it is read too.
        Bundle args = new Bundle();
        args.putString("title", clickedNotification.getTitle());
        args.putString("datePosted", clickedNotification.getDatePosted());
        args.putString("notificationDetails", clickedNotification.getNotificationMsg());

        NotificationDetailFragment notificationDetailFragment = NotificationDetailFragment.newInstance(null, null);
        // setArguments replaces the arguments from newInstance(null, null) with this bundle.
        notificationDetailFragment.setArguments(args);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, notificationDetailFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void removeElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only for this request code with a first result of granted; a denial or an empty
        // result, as when the request is cancelled, places no call.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE_FROM_SUPPORT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uses the number stored when the request was made, which is the most recent one asked
            // for.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingCallNumber)));
        }
    }

    @Override
    public void closeNotificationDetailInterface() {

        // With no back-stack entry for the detail screen, returning to the list means building a
        // new NewsFragment.
        newsFragment = NewsFragment.newInstance(null, null);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newsFragment);
        fragmentTransaction.commit();

    }
}
