package ng.gov.nysc.nyscmobileapp11.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;
import ng.gov.nysc.nyscmobileapp11.utils.ServiceHelper;

/**
 * Class that helps display the list of available Notifications to the users.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final List<NotificationModel> mValues;

    private final OnFragmentInteractionListener mListener;
    private final Context mContext;

    public NotificationAdapter(List<NotificationModel> items , Context context, OnFragmentInteractionListener listener) {
        mValues = items;
        mContext = context;
        mListener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_notification_recycler_content, parent, false);

        return new NotificationAdapter.NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {
        ServiceHelper serviceHelper = new ServiceHelper();
        holder.mItem = mValues.get(position);
        holder.imgButton.setText(serviceHelper.getResult(holder.mItem.getTitle()));
        holder.notificationTitle.setText(holder.mItem.getTitle());
        holder.notificationMessage.setText(holder.mItem.getNotificationMsg());
        holder.notificationDatePosted.setText(holder.mItem.getDatePosted());
        holder.notificationDatePosted.setVisibility(View.INVISIBLE);

        // The badge shows text derived from the title on a randomly coloured background
        Random random = new Random();
        GradientDrawable badge = new GradientDrawable();
        badge.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        badge.setSize(100, 120);
        badge.setCornerRadius(200);
        badge.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));

        // setBackground is only available from JellyBean on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.imgButton.setBackground(badge);
        }

        // Click event goes here
        holder.itemView.setOnClickListener((v) -> {
            if(null != mListener){
                // Notify our parent object
                mListener.openNotificationDetails(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /***
     * This function is responsible for adding a new item
     * @param model Item model Reference
     * @param position Index of the new item to be added
     */
    public void addItem(NotificationModel model, int position){
        //  Add to the model list
        mValues.add(position, model);
        //  Notify of up-dating our recycler view object
        this.notifyItemInserted(position);
    }

    /***
     * This function is responsible for deleting an item
     * @param position Index of item to be deleted
     */
    public void deleteItem(int position){
        // Remove from the model list
        mValues.remove(position);
        // Notify of up-dating our recycler view object
        this.notifyItemRemoved(position);
    }

    /**
     * This helps in updating the recycler view content
     * @param updatedItems updated item list
     */
    public void swap(List<NotificationModel> updatedItems){
        if(null != mValues){
            mValues.clear();
            mValues.addAll(updatedItems);
        }

        // Notify of up-dating our recycler view object
        notifyDataSetChanged();
    }

    /**
     * Helping Class to cache the UI elements.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final View modelView;

        private final TextView imgButton;
        private final TextView notificationTitle;
        private final TextView notificationMessage;
        private final TextView notificationDatePosted;

        public NotificationModel mItem;

        public NotificationViewHolder(View view) {
            super(view);
            modelView = view;
            imgButton = view.findViewById(R.id.notification_image);
            notificationTitle = view.findViewById(R.id.notification_title);
            notificationMessage = view.findViewById(R.id.notification_msg);
            notificationDatePosted = view.findViewById(R.id.notificationPostedDate);
        }
    }

}
