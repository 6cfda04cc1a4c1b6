/*
 * Feeds NotificationModel items into rows of the state notification layout inside a RecyclerView.
 * It keeps the caller's own list, and its addItem, deleteItem and swap edit that list before
 * sending the matching notify call. Binding a row sets its texts, gives the badge a freshly random
 * color, and hands taps to the listener's openNotificationDetails.
 */
package ng.gov.nysc.nyscmobileapp11.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.utils.ServiceHelper;

/**
 * {@link RecyclerView.Adapter} that can display a {@link NotificationModel} and makes a call to the
 * specified {@link OnFragmentInteractionListener}.
 */
public class StateNotificationAdapter extends RecyclerView.Adapter<StateNotificationAdapter.StateNotificationViewHolder> {

    /**
     * Holds the list given to the constructor, not a copy of it; getItemCount reports its size.
     */
    private final List<NotificationModel> mValues;
    private final OnFragmentInteractionListener mListener;
    private final Context mContext;

    public StateNotificationAdapter(List<NotificationModel> items, Context mContext, OnFragmentInteractionListener mListener) {
        mValues = items;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public StateNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View modelView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_state_notification_recycler_content, parent, false);
        return new StateNotificationViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(final StateNotificationViewHolder viewHolder, int position) {
        ServiceHelper serviceHelper = new ServiceHelper();
        viewHolder.mItem = mValues.get(position);
        // Badge text is derived from the title by ServiceHelper.getResult rather than showing the
        // title.
        viewHolder.imgButton.setText(serviceHelper.getResult(viewHolder.mItem.getTitle()));
        viewHolder.notificationTitle.setText(viewHolder.mItem.getTitle());
        viewHolder.notificationMessage.setText(viewHolder.mItem.getNotificationMsg());
        viewHolder.notificationDatePosted.setText(viewHolder.mItem.getDatePosted());

        // The color is redrawn on each bind, so it can differ after a row is recycled; red, green
        // and blue each come from nextInt(256), 0 to 255, at full alpha, e.g. 10, 200, 30 yields
        // 0xFF0AC81E.
        final Random rnd = new Random();
        GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shape.setSize(100, 120);
        shape.setCornerRadius(200f);
        int mRandomColor = android.graphics.Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        shape.setColor(mRandomColor);

        // Below API 16 setBackground does not exist, so the layout's own badge background stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            viewHolder.imgButton.setBackground(shape);


        // mItem is read when the tap happens, so a reused holder reports its current item; a null
        // listener makes the tap a no-op.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.openNotificationDetails(viewHolder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Inserts the item at the given position and reports that position to the RecyclerView.
     */
    public void addItem(NotificationModel data, int position) {
        // Valid positions run from 0 to size inclusive; any other throws from List.add before the
        // RecyclerView is told.
        mValues.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Needs an existing index, 0 to size minus 1; the removal comes first so notifyItemRemoved
     * matches the new size.
     */
    public void deleteItem(int position) {
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Clears and refills the same final list rather than pointing at a new one, then redraws every
     * visible row.
     */
    public void swap(List<NotificationModel> datas) {
        if (mValues != null) {
            mValues.clear();
            mValues.addAll(datas);
        }
        notifyDataSetChanged();
    }


    public class StateNotificationViewHolder extends RecyclerView.ViewHolder {
        public final View modelView;
        private final TextView imgButton;
        private final TextView notificationTitle;
        private final TextView notificationMessage;
        private final TextView notificationDatePosted;
        private final ImageView notificationDatePostedImage;
        public NotificationModel mItem;

        public StateNotificationViewHolder(View view) {
            super(view);
            modelView = view;
            imgButton = view.findViewById(R.id.notification_image);
            notificationTitle = view.findViewById(R.id.notification_title);
            notificationMessage = view.findViewById(R.id.notification_msg);
            notificationDatePosted = view.findViewById(R.id.notificationPostedDate);
            notificationDatePostedImage = view.findViewById(R.id.notification_posted_date_image);
            // Every row uses the same date icon, so the holder sets it once at creation.
            notificationDatePostedImage.setImageResource(R.drawable.ic_insert_invitation_black_24dp);
        }
    }


}
