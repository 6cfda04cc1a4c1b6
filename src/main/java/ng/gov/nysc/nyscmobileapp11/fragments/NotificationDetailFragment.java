package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;

/**
 * Shows one news item: the "title", "datePosted" and "notificationDetails" arguments that the host
 * activity puts. Its close control hands back to the host, which returns to the feed.
 */
public class NotificationDetailFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    public NotificationDetailFragment() {
        // Required empty public constructor
    }

    public static NotificationDetailFragment newInstance(String param1, String param2) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.txtNotificationTitle)).setText(args.getString("title"));
            ((TextView) view.findViewById(R.id.txtNotificationDatePosted)).setText(args.getString("datePosted"));
            ((TextView) view.findViewById(R.id.txtNotificationDetails)).setText(args.getString("notificationDetails"));
        }

        view.findViewById(R.id.btnCloseNotificationDetail).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.closeNotificationDetailInterface();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
}
