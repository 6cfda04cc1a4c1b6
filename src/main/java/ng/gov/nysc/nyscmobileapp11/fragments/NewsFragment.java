/*
 * Shows news fetched for location type NDHQ in a RecyclerView and picks its source each time the
 * fragment resumes. Online, it reuses the static GlobalData list when that is non-empty, otherwise
 * it POSTs to the news endpoint with OkHttp; offline, it falls back to the JSON last saved in
 * shared preferences. A successful fetch is parsed with Gson, cached as raw JSON, stored in
 * GlobalData and swapped into the adapter. onCreateView must run before onResume, since it creates
 * the client, Gson, preference manager and adapter those paths use, and every failure ends at the
 * error view, whose button retries the fetch.
 */
package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.adapters.NotificationAdapter;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.FetchNewsParameter;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;
import ng.gov.nysc.nyscmobileapp11.utils.DeviceManager;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OkHttpClient okHttpClient;
    private Gson gson;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    ProgressRelativeLayout progressActivity;
    NotificationAdapter notificationAdapter;
    SharedPreferenceMgr sharedPreferenceMgr;


    /**
     * Attached to the error view's button, so Try Again starts a fresh network fetch instead of
     * the cache-aware onResume path.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reloadNotifications();
        }
    };

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsFragment.
     */
    public static NewsFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they survive the system recreating the fragment; onCreate
        // reads them back.
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created here rather than in onCreate; onResume and the retry button rely on these fields
        // being set by this point.
        okHttpClient = new OkHttpClient();
        gson = new Gson();
        sharedPreferenceMgr = new SharedPreferenceMgr(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ndhq_news, container, false);
        progressActivity = view.findViewById(R.id.progress);

        Context context = view.getContext();

        // Set the adapter

        ArrayList<NotificationModel> data = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // mListener is already set because onAttach runs before onCreateView; the adapter starts
        // on an empty list that swap fills later.
        notificationAdapter = new NotificationAdapter(data, getActivity(), mListener);
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


        return view;
    }

    /**
     * Forwards a Uri to the host; after onDetach mListener is null and the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement OnFragmentInteractionListener fails at attach time with
        // a RuntimeException.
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
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Raw JSON from the last successful fetch; TextUtils.isEmpty below treats null and empty
        // alike as no cache.
        String preloadedNotification = sharedPreferenceMgr.getString(AppConstants.PHP_PREF_PRELOADED_NOTIFICATION);

        if (DeviceManager.checkInternetConnection(getActivity())) {
            refreshNotifications();
        } else {
            // Offline with a cache shows the cached list; offline without one falls into
            // reloadNotifications, which finds no connection and shows the error view.
            if (!TextUtils.isEmpty(preloadedNotification)) {
                Type listType = new TypeToken<List<NotificationModel>>() {
                }.getType();
                List<NotificationModel> notificationModelList = gson.fromJson(preloadedNotification, listType);

                handleReloadComplete(notificationModelList);
            } else {
                reloadNotifications();
            }
        }


    }

    /**
     * Overwrites the single cached copy, so only the latest successful response is kept.
     */
    private void saveNotification(String notificationData) {
        sharedPreferenceMgr.saveString(AppConstants.PHP_PREF_PRELOADED_NOTIFICATION, notificationData);
    }
    public void refreshNotifications() {
        // A non-empty GlobalData list is shown with no network call; only an empty one triggers a
        // fetch, so resuming online does not download again once a list is held.
        if (!GlobalData.notificationModelList.isEmpty()) {

            // The swap is synchronous, so loading and content are shown in the same pass.
            progressActivity.showLoading();
            refreshRecyclerView(GlobalData.notificationModelList);
            progressActivity.showContent();

        } else {
            reloadNotifications();
        }
    }
    private void reloadNotifications() {

        if (DeviceManager.checkInternetConnection(getActivity())) {
            progressActivity.showLoading();
            // The request carries one form field, userProfileJson, holding the Gson-serialized
            // parameters: location type NDHQ with empty state and lga names.
            FetchNewsParameter fetchNewsParameter = new FetchNewsParameter();
            fetchNewsParameter.setLocationType("NDHQ");
            fetchNewsParameter.setStateName("");
            fetchNewsParameter.setLgaName("");
            String userProfileJson = gson.toJson(fetchNewsParameter);
            RequestBody formBody = new FormBody.Builder()
                    .add("userProfileJson", userProfileJson)
                    .build();

            Request request = new Request.Builder()
                    .url("https://nysc.gov.ng/nysc_mc_ws/public/index.php/api/fetch/ndhq/news")
                    .post(formBody)
                    .build();

            // enqueue returns at once and runs the call on an OkHttp worker thread; the callbacks
            // below also run off the main thread.
            okHttpClient.newCall(request)
                    .enqueue(new Callback() {
                        // Views may only be touched on the UI thread, hence runOnUiThread; if the
                        // fragment no longer has an activity, the failure is dropped without
                        // showing anything.
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Error

                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            showProgressError();
                                        } catch (Exception e) {
                                            showProgressError();
                                        }
                                    }
                                });

                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {

                            // The body is read here on the worker thread because string() does
                            // network I/O; an unsuccessful response is closed to release its
                            // connection, and only the outcome flag reaches the UI thread.
                            final boolean outcome = response.isSuccessful();
                            final String stringResponse;
                            if (outcome) {
                                stringResponse = response.body().string();
                            } else {
                                response.close();
                                stringResponse = null;
                            }

                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            if (outcome) {

                                                // An empty successful body shows the error, as a
                                                // failed request does.
                                                if (!TextUtils.isEmpty(stringResponse)) {
                                                    Type listType = new TypeToken<List<NotificationModel>>() {
                                                    }.getType();
                                                    // Malformed JSON makes Gson throw, which the catch
                                                    // below turns into the error view; a null result
                                                    // also shows the error and caches nothing.
                                                    List<NotificationModel> notificationModelList = gson.fromJson(stringResponse, listType);

                                                    if (notificationModelList != null) {
                                                        // The raw string is cached only after it has parsed
                                                        // once, so the offline path in onResume reads JSON
                                                        // that has already parsed.
                                                        saveNotification(stringResponse);
                                                        GlobalData.notificationModelList = notificationModelList;
                                                        handleReloadComplete(notificationModelList);
                                                        progressActivity.showContent();
                                                    } else {
                                                        showProgressError();
                                                    }
                                                } else {
                                                    showProgressError();
                                                }


                                            } else
                                                showProgressError();
                                        } catch (Exception e) {
                                            showProgressError();
                                        }
                                    }
                                });


                        }
                    });
        } else {

            // Retrying while offline shows the error again at once without sending a request.
            showProgressError();

        }
    }
    /**
     * Both the network path and the offline cache path hand their finished list to the adapter
     * through here.
     */
    private void handleReloadComplete(List<NotificationModel> notificationModelList) {
        refreshRecyclerView(notificationModelList);
    }
    private void refreshRecyclerView(List<NotificationModel> notificationModels) {
        // GlobalData keeps only the list last fetched, so a list read from the offline cache is
        // shown without being taken for a fresh one.
        notificationAdapter.swap(notificationModels);
    }
    private void showProgressError() {
        // showProgressError is the only place errorClickListener is attached, so the error view's
        // button leads back to reloadNotifications.
        progressActivity.showError(R.drawable.nysc_logo, "No Connection", "We could not establish a connection with our servers. Try again when you are connected to the internet.", "Try Again", errorClickListener);
    }
}
