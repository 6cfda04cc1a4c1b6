/*
 * Signs a user in with two chained asynchronous requests: authenticateUser returns a key, then
 * getCorpsDashboard is asked with the username and that key. Each callback switches to the UI
 * thread before it touches views or starts an activity. Only a non-empty key followed by a
 * non-null dashboard moves on. A missing key shows a credentials message, while a failed request
 * or a missing dashboard shows the connection message. On success the dashboard JSON is stored in
 * shared preferences and this screen finishes.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import ng.gov.nysc.nyscmobileapp11.interfaces.SIDMACHApiConfig;
import ng.gov.nysc.nyscmobileapp11.models.ApiAuthenticationResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.SIDMACHAppConfig;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a corps member in: the username and password give a session key, the key gives the
 * member's dashboard, which is cached for the corps area, and the corps area opens. Guests go on
 * to the terms and conditions.
 */
public class UserLoginActivity extends AppCompatActivity {

    /**
     * Bound in onCreate; loginAction reads both, so it depends on onCreate having run.
     */
    private EditText usernameEditText;
    private EditText passwordEditText;

    /**
     * Built once from the shared Retrofit instance; both the login request and the dashboard
     * request go through it.
     */
    private SIDMACHApiConfig sidmachApiConfig;
    /**
     * Used only by openCorpMembersActivity, together with gson, to cache the dashboard as JSON.
     */
    private SharedPreferenceMgr sharedPreferenceMgr;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        usernameEditText = findViewById(R.id.txtLoginUsername);
        passwordEditText = findViewById(R.id.txtLoginPassword);

        sidmachApiConfig = SIDMACHAppConfig.getRetrofit().create(SIDMACHApiConfig.class);
        sharedPreferenceMgr = new SharedPreferenceMgr(this);
        gson = new Gson();
    }

    public void loginAction(View view) {
        // Only the username is trimmed: a username of "  " becomes "" and is rejected below, while
        // spaces in the password are sent as typed.
        final String username = usernameEditText.getText().toString().trim();
        final String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please enter your username and password", Toast.LENGTH_SHORT).show();
            return;
        }

        // Retrofit calls back on its own thread when it does not run on Android, so the
        // callbacks touch views through runOnUiThread.
        sidmachApiConfig.authenticateUser(username, password).enqueue(new Callback<ApiAuthenticationResponseModel>() {
            @Override
            public void onResponse(Call<ApiAuthenticationResponseModel> call, Response<ApiAuthenticationResponseModel> response) {
                // Retrofit gives a null body for a non-2xx reply, so an HTTP error also ends here
                // as "Wrong username or password", not as a connection error.
                final String key = response.body() == null ? null : response.body().getKey();
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(key)) {
                        Toast.makeText(UserLoginActivity.this, "Wrong username or password", Toast.LENGTH_LONG).show();
                    } else {
                        // All three values are carried forward because the next screen receives
                        // each of them as an extra.
                        fetchDashboard(username, password, key);
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiAuthenticationResponseModel> call, Throwable t) {
                // Reached on I/O failures such as no network or a timeout, before any reply is
                // read.
                runOnUiThread(UserLoginActivity.this::showConnectionError);
            }
        });
    }

    /**
     * No request is made and this screen is not finished, so back returns to the login form.
     */
    public void continueAsGuestAction(View view) {
        startActivity(new Intent(this, TermsAndConditionActivity.class));
    }

    /**
     * Second step, reached only with a non-empty key from the login reply.
     */
    private void fetchDashboard(final String username, final String password, final String key) {
        sidmachApiConfig.getCorpsDashboard(username, key).enqueue(new Callback<ApiCorpDashboardResponseModel>() {
            @Override
            public void onResponse(Call<ApiCorpDashboardResponseModel> call, Response<ApiCorpDashboardResponseModel> response) {
                // Unlike the login step, a null body here, whether from a non-2xx reply or an
                // empty one, is shown as a connection error.
                final ApiCorpDashboardResponseModel dashboard = response.body();
                runOnUiThread(() -> {
                    if (dashboard == null) {
                        showConnectionError();
                    } else {
                        openCorpMembersActivity(dashboard, username, password, key);
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiCorpDashboardResponseModel> call, Throwable t) {
                runOnUiThread(UserLoginActivity.this::showConnectionError);
            }
        });
    }

    private void openCorpMembersActivity(ApiCorpDashboardResponseModel dashboard, String username, String password, String key) {
        // The whole dashboard is stored under USER_DASHBOARD_DETAIL_PRELOADED before the corps
        // area starts, while the extras carry only the name parts, phone number, username, key and
        // password.
        sharedPreferenceMgr.saveString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED, gson.toJson(dashboard));

        Intent i = new Intent(this, CorpMembersActivity.class);
        i.putExtra(AppConstants.EXTRA_USER_EMAIL_ADDRESS, username);
        i.putExtra(AppConstants.EXTRA_CORPS_FIRST_NAME, dashboard.getFirstName());
        i.putExtra(AppConstants.EXTRA_CORPS_MIDDLE_NAME, dashboard.getMiddleName());
        i.putExtra(AppConstants.EXTRA_CORPS_SURNAME, dashboard.getSurname());
        i.putExtra(AppConstants.EXTRA_CORPS_PHONE_NO, dashboard.getPhoneNo());
        i.putExtra(AppConstants.EXTRA_AUTHENTICATION_KEY, key);
        i.putExtra(AppConstants.EXTRA_USER_PASSWORD, password);
        startActivity(i);
        // Removes the login screen from the back stack, so back from the corps area does not
        // return to it.
        finish();
    }

    private void showConnectionError() {
        Toast.makeText(this, "We could not establish a connection with our servers. Try again when you are connected to the internet.", Toast.LENGTH_LONG).show();
    }
}
