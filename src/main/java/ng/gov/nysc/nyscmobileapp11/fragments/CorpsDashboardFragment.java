/*
 * Builds a corps member's dashboard screen from cached JSON and hides or shows posting cards
 * depending on the profile and a release access list. onCreateView parses the cached dashboard and
 * access-list strings into models through the two handle methods, then fills the text views from
 * them. When a cached string is empty, those methods start an asynchronous OkHttp POST instead. On
 * a successful reply, the network callbacks cache the raw reply in shared preferences and update
 * the model fields on the UI thread, so a later onCreateView can read it. Clicks on the employer
 * and LGI cards forward the current dashboard model to the hosting activity's listener.
 */
package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.CorpsPostingAccessListModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.DeviceManager;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CorpsDashboardFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";//email
    private static final String ARG_PARAM2 = "param2";//api key
    private static final String ARG_PARAM3 = "param3";//password

    private String userEmailAddress;
    private String userApiKey;
    private String userPassword;

    /**
     * Access-list model that holds the release flags; it is filled either from the cached
     * preference string or from the access-list network reply, and stays null until one of those
     * succeeds.
     */
    CorpsPostingAccessListModel globalCorpAccessList;
    ApiCorpDashboardResponseModel globalCorpsDashboardModel;
    private String dashboardJsonStr;
    /**
     * Parsed dashboard profile that every view binding reads; it is also handed unchanged to the
     * listener when a posting card is clicked.
     */
    ApiCorpDashboardResponseModel corpsDashboardModel;
    CircleImageView circleImageView;

    /**
     * Short code recording which request last failed ("muc", "s", "r" or "c"), so the shared retry
     * listener knows what to repeat.
     */
    private String retryWhat;
    private String tag;

    private OkHttpClient okHttpClient;
    private ProgressLinearLayout progressActivity;

    private Drawable errorDrawable;
    private SharedPreferenceMgr sharedPreferenceMgr;
    private Gson gson;
    private OnFragmentInteractionListener mListener;

    public CorpsDashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the values through the arguments Bundle rather than a constructor, because Android
     * keeps fragment arguments when it recreates the fragment and calls the empty constructor.
     */
    public static CorpsDashboardFragment newInstance(String param1, String param2, String param3) {
        CorpsDashboardFragment fragment = new CorpsDashboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity's class name becomes the log tag for every log line in this fragment;
        // getActivity() is non-null here because onCreate runs after onAttach.
        tag = getActivity().getClass().getName();
        okHttpClient = new OkHttpClient();
        sharedPreferenceMgr = new SharedPreferenceMgr(getActivity());
        gson = new Gson();

        if (getArguments() != null) {
            userEmailAddress = getArguments().getString(ARG_PARAM1);
            userApiKey = getArguments().getString(ARG_PARAM2);
            userPassword = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_corps_dashboard, container, false);

        // All three posting cards start GONE and are made VISIBLE only when the checks further
        // down pass, so a missing flag leaves the card hidden rather than half filled.
        CardView corpsDeploymentStateCardView = view.findViewById(R.id.corpsViewStateOfDeployment);
        corpsDeploymentStateCardView.setVisibility(View.GONE);

        CardView corpsLgiCardView = view.findViewById(R.id.lgiCardView);
        corpsLgiCardView.setVisibility(View.GONE);

        final TextView txtCorpsStateOfDeployment;
        final TextView txtCorpsSYB;
        final TextView txtLgiName, txtLgiPhoneNo, txtEmployerPhoneNo;

        txtCorpsStateOfDeployment = view.findViewById(R.id.txtStateOfDeployment);
        txtCorpsSYB = view.findViewById(R.id.txtServiceYearBatch);

        txtLgiName = view.findViewById(R.id.txtLgiName);
        txtLgiPhoneNo = view.findViewById(R.id.txtLgiPhoneNo);
        txtEmployerPhoneNo = view.findViewById(R.id.txtEmployerPhoneNo);

        CardView corpsEmployerCardView = view.findViewById(R.id.corpsEmployerCardView);
        corpsEmployerCardView.setVisibility(View.GONE);

        final TextView txtEmployerName, txtEmployerAddress;
        txtEmployerName = view.findViewById(R.id.txtEmployerCompanyName);
        txtEmployerAddress = view.findViewById(R.id.txtEmployerAddress);

        TextView txtLgiLayoutHeader = view.findViewById(R.id.lgiLayoutHeader);

        Log.w(tag, "Dashboard Shared Prefe Fragment -> " + sharedPreferenceMgr.getString(AppConstants.PREF_CORP_POSTING_ACCESS_LIST));

        if(!TextUtils.isEmpty(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED)){
            handleDashboardView(sharedPreferenceMgr.getString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED));
            // The model is non-null only when the cached dashboard string was present and parsed
            // in the line above; if the fetch path ran instead, its reply arrives later and only
            // updates the field and the cache.
            if(corpsDashboardModel != null){
                txtCorpsSYB.setText("Batch " + corpsDashboardModel.getServiceBatch() + ", " + corpsDashboardModel.getServiceYear());

                TextView txtCorpsFullName = view.findViewById(R.id.txtCorpsFullName);
                txtCorpsFullName.setText(corpsDashboardModel.getSurname() + " " + corpsDashboardModel.getFirstName() + " " + corpsDashboardModel.getMiddleName());

                TextView txtCorpsContacts = view.findViewById(R.id.txtCorpsContacts);
                txtCorpsContacts.setText(corpsDashboardModel.getUsername() + " | " + corpsDashboardModel.getPhoneNo());

                TextView txtCorpsCallUpNo = view.findViewById(R.id.txtCorpsCallUpNo);

                // Paid registration shows only the long call-up number; camp registration then
                // overwrites it with the state code appended, so with callupNoLong "ABC1" and
                // stateCode "XY/01" the text becomes "ABC1 | XY/01".
                if(corpsDashboardModel.isRegistrationPaymentStatus()){
                    txtCorpsCallUpNo.setText(corpsDashboardModel.getCallupNoLong());
                }

                if(corpsDashboardModel.isHasRegisteredInCamp()){
                    txtCorpsCallUpNo.setText(corpsDashboardModel.getCallupNoLong() + " | " + corpsDashboardModel.getStateCode());
                }

                if(!TextUtils.isEmpty(AppConstants.PREF_CORP_POSTING_ACCESS_LIST)){
                    handleGetCorpsPostingAccessList(sharedPreferenceMgr.getString(AppConstants.PREF_CORP_POSTING_ACCESS_LIST), corpsDashboardModel.getServiceYear(), corpsDashboardModel.getServiceBatch(), corpsDashboardModel.getServiceBatchStream());

                    if(globalCorpAccessList != null){
                        // Both call-up numbers must be non-empty before either posting card can
                        // appear.
                        if(!corpsDashboardModel.getCallupNoShort().isEmpty() && !corpsDashboardModel.getCallupNoLong().isEmpty()){

                            // The deployment-state card needs paid registration, the visibility
                            // flag and a recommendation of exactly "Deployment", plus a release
                            // flag of "Y" in the access list; the flag compare ignores case, so
                            // "y" also passes.
                            if(corpsDashboardModel.isRegistrationPaymentStatus() && corpsDashboardModel.isDeploymentStateMadeVisible() && TextUtils.equals(corpsDashboardModel.getRecommendedfor(), "Deployment")){

                                if (globalCorpAccessList.getHasReleaseDeployment().equalsIgnoreCase("Y")) {

                                    //set State Deployment Text View.
                                    txtCorpsStateOfDeployment.setText(corpsDashboardModel.getDeploymentState());

                                    //set State of Deployment Card Visibility
                                    corpsDeploymentStateCardView.setVisibility(View.VISIBLE);
                                }
                            }

                            // Employer and LGI cards are shown together and only after camp
                            // registration and PPA release on the profile, plus hasReleasePPA "Y"
                            // in the access list; the header reads the LGA name followed by " LGI
                            // Details: ".
                            if(corpsDashboardModel.isHasRegisteredInCamp() && corpsDashboardModel.isReleasePPAPosting()){

                                if (globalCorpAccessList.getHasReleasePPA().equalsIgnoreCase("Y")) {
                                    txtEmployerName.setText(corpsDashboardModel.getPpa());
                                    txtEmployerAddress.setText(corpsDashboardModel.getPPAlgaName());
                                    txtEmployerPhoneNo.setText(corpsDashboardModel.getEmployersContactNo());
                                    txtLgiName.setText(corpsDashboardModel.getLgiFullName());
                                    txtLgiPhoneNo.setText(corpsDashboardModel.getLgiPhoneNo());
                                    txtLgiLayoutHeader.setText(corpsDashboardModel.getPPAlgaName() + " LGI Details: ");

                                    //set Employer/LGI Card Visibility
                                    corpsEmployerCardView.setVisibility(View.VISIBLE);
                                    corpsLgiCardView.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                    }
                }
            }
            else {
                Log.d(tag, "CorpDashboardModel Class is null");
            }


        }else{
            Log.w(tag, "User Preloaded Dashboard is Empty");
        }


        // Listeners are attached whatever the visibility, but GONE views receive no touches, so
        // clicks only reach onClick once the cards have been shown above.
        corpsEmployerCardView.setOnClickListener(this);
        corpsLgiCardView.setOnClickListener(this);

        return view;
    }

    /**
     * A non-empty string is parsed synchronously, so the model is ready when this returns; an
     * empty string starts the network fetch, and the model is set only later in that call's
     * callback.
     */
    private void handleDashboardView(String dashboardJsonTxt){
        if (!TextUtils.isEmpty(dashboardJsonTxt)){
            corpsDashboardModel = gson.fromJson(dashboardJsonTxt, ApiCorpDashboardResponseModel.class);
        }else{
            corpsDashboardAPI(userEmailAddress, userApiKey);
        }
    }

    private void handleGetCorpsPostingAccessList(String jsonTxt, String serviceYear, String serviceBatch, String serviceBatchStream){
        if(!TextUtils.isEmpty(jsonTxt)){
            // strip the array brackets so the single entry parses as an object
            jsonTxt = jsonTxt.replace("[","").replace("]","");
            // For example, a cached "[{...}]" becomes "{...}", which Gson can map onto the single
            // model class; text already cached without brackets passes through the replace calls
            // unchanged.
            globalCorpAccessList = gson.fromJson(jsonTxt, CorpsPostingAccessListModel.class);
        }else{
            // With no cached list, the access list is fetched by service year, batch and stream,
            // and the callback fills globalCorpAccessList later.
            handleCorpsPostingAccessList(serviceYear, serviceBatch, serviceBatchStream);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the arguments again on each resume, so the fields always match the current Bundle
        // even if they were reset after onCreate.
        if (getArguments() != null) {
            userEmailAddress = getArguments().getString(ARG_PARAM1);
            userApiKey = getArguments().getString(ARG_PARAM2);
            userPassword = getArguments().getString(ARG_PARAM3);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, and attaching to any other context fails at once
        // rather than at the first card click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach stops clicks or callbacks from reaching a host that has
        // been released; onButtonPressed checks for this null.
        mListener = null;
    }

    private void corpsDashboardAPI(String username, String verificationKey) {
        // The request is built and sent only when DeviceManager reports a connection; otherwise
        // nothing is sent and the model stays as it was.
        if (DeviceManager.checkInternetConnection(requireActivity())) {
            FormBody requestBody = new FormBody.Builder()
                    .add("username", username.trim())
                    .add("key", verificationKey.trim())
                    .build();

            String corpsDashboardURL = "https://api.service-portal.example/api/portal/FetchCorpsDashboardDetails";

            Request request = new Request.Builder()
                    .url(corpsDashboardURL)
                    .post(requestBody)
                    .build();

            // enqueue runs the call on OkHttp's background threads, so both callbacks switch to
            // the UI thread before touching fragment fields or views.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // a null activity means the fragment has gone, and the result is dropped
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final boolean wasSuccessful = response.isSuccessful();
                    // The body is read here, on the background thread, because string() performs
                    // blocking I/O and can be consumed only once; on a non-2xx status it is left
                    // null and nothing is parsed.
                    final String corpsDashboardResponseStr = wasSuccessful ? response.body().string() : null;
                    response.close();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (wasSuccessful) {
                                    if(!TextUtils.isEmpty(corpsDashboardResponseStr)) {
                                        // The reply is parsed first as a check, and it is cached
                                        // only when Gson returns a model, so an unparseable body
                                        // never replaces the stored dashboard.
                                        ApiCorpDashboardResponseModel corpsDashboardAPIModel = gson.fromJson(corpsDashboardResponseStr, ApiCorpDashboardResponseModel.class);
                                        if (corpsDashboardAPIModel != null) {
                                            saveUserDashboardDetail(corpsDashboardResponseStr);
                                            corpsDashboardModel = corpsDashboardAPIModel;
                                            // Passing the non-empty reply re-parses it into the
                                            // same field; because the string is non-empty, this
                                            // cannot start another fetch.
                                            handleDashboardView(corpsDashboardResponseStr);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        }
    }

    private void handleCorpsPostingAccessList(String serviceYear, String serviceBatch, String serviceBatchStream){
        // Same flow as the dashboard fetch: the request goes out only when connected, the body is
        // read off the UI thread, and state changes happen in runOnUiThread.
        if(DeviceManager.checkInternetConnection(getActivity())){
            FormBody requestBody = new FormBody.Builder()
                    .add("serviceYear", serviceYear.trim())
                    .add("serviceBatch", serviceBatch.trim())
                    .add("serviceBatchStream", serviceBatchStream.trim())
                    .build();

            String CORPS_POSTING_ACCESS_LIST_URL = "https://mobile.service-portal.example/mobile_ws/CorpsDeploymentAccessList.php";

            Request request = new Request.Builder()
                    .url(CORPS_POSTING_ACCESS_LIST_URL)
                    .post(requestBody)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final boolean wasSuccessful = response.isSuccessful();
                    final String corpsPostingAccessListResponse = wasSuccessful ? response.body().string() : null;
                    response.close();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (wasSuccessful) {
                                    if(!TextUtils.isEmpty(corpsPostingAccessListResponse)) {
                                        // The square brackets are stripped before parsing and
                                        // before caching, so the stored preference already has the
                                        // object form that handleGetCorpsPostingAccessList
                                        // expects.
                                        String accessListTxt = corpsPostingAccessListResponse.replace("[", "").replace("]", "");
                                        CorpsPostingAccessListModel corpsPostingAccessListModel = gson.fromJson(accessListTxt, CorpsPostingAccessListModel.class);
                                        if (corpsPostingAccessListModel != null) {
                                            saveCorpsPostingAccessList(accessListTxt);
                                            globalCorpAccessList = corpsPostingAccessListModel;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Each error helper sets retryWhat before showing the error view, because errorClickListener
     * decides what to retry only from that code.
     */
    private void showProgressErrorForMobileUserCategory(){
        retryWhat = "muc";
        progressActivity.showError(null, "No Connection", "We could not establish a connection with our servers to retrieve Mobile user  category Information. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    private void showProgressErrorForState(){
        retryWhat = "s";
        progressActivity.showError(null, "No Connection", "We could not establish a connection with our servers to retrieve State Information. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }


    private void showProgressErrorForReg(){
        retryWhat = "r";
        progressActivity.showError(null,"No Connection", "We could not establish a connection with our servers for REGISTRATION. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    private void showProgressErrorForCheckUser(){
        retryWhat = "c";
        progressActivity.showError(null,"No Connection", "We could not establish a connection with our servers TO AUTHENTICATE YOU AS USER. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }

    /**
     * Only the "c" code leads to a retry: it fetches the dashboard again, and only when both the
     * email and the API key are non-empty; other codes cause no request.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(TextUtils.equals(retryWhat, "s") || TextUtils.equals(retryWhat, "r")){

            }else if(TextUtils.equals(retryWhat, "c")){
                if(!TextUtils.isEmpty(userEmailAddress) && !TextUtils.isEmpty(userApiKey)){
                    corpsDashboardAPI(userEmailAddress, userApiKey);
                }
            }else if(TextUtils.equals(retryWhat, "muc")){

            }
        }
    };


    /**
     * Uses the same preference key that onCreateView reads, so the next time the view is built it
     * renders from this cached reply without a network call.
     */
    private void saveUserDashboardDetail(String dashboardResponse){
        sharedPreferenceMgr.saveString(AppConstants.USER_DASHBOARD_DETAIL_PRELOADED, dashboardResponse);
    }
    /**
     * Stores the bracket-stripped access-list text under the key that onCreateView passes to
     * handleGetCorpsPostingAccessList.
     */
    private void saveCorpsPostingAccessList(String accessListResponse){
        sharedPreferenceMgr.saveString(AppConstants.PREF_CORP_POSTING_ACCESS_LIST, accessListResponse);
    }

    @Override
    public void onClick(View view) {
        // Chooses the callback by the clicked card's id, and both pass the current dashboard
        // model; this relies on mListener having been set in onAttach.
        switch (view.getId()) {
            case R.id.corpsEmployerCardView:
                mListener.onEmployerCall(corpsDashboardModel);
                break;
            case R.id.lgiCardView:
                mListener.onLocalGovernmentInspectorCall(corpsDashboardModel);
            break;
        }
    }
}
