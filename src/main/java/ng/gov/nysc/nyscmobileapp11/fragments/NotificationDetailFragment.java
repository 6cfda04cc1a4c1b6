package ng.gov.nysc.nyscmobileapp11.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ng.gov.nysc.nyscmobileapp11.R;

/**
 * Shows one news item: the "title", "datePosted" and "notificationDetails" arguments that the host
 * activity puts. Its close control hands back to the host, which returns to the feed.
 */
public class NotificationDetailFragment extends InteractionFragment {

    public static NotificationDetailFragment newInstance(String param1, String param2) {
        return withArguments(new NotificationDetailFragment(), param1, param2);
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
}
