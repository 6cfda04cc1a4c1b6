package ng.gov.nysc.nyscmobileapp11.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.LocationModel;

/**
 *  This class handles the storage and viewing of State secretariats.
 */
public class StateSecretariatsReyclerAdapter extends RecyclerView.Adapter<StateSecretariatsReyclerAdapter.ViewHolder> {

    private final List<LocationModel> mValues;

    private final Context mContext;
    private final OnFragmentInteractionListener mListener;

    public StateSecretariatsReyclerAdapter(List<LocationModel> mValues, Context mContext, OnFragmentInteractionListener mListener){
        this.mValues = mValues;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public StateSecretariatsReyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_state_secretariat_recycler_content, parent, false);

        return new StateSecretariatsReyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StateSecretariatsReyclerAdapter.ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        holder.locationName.setText(holder.mItem.getLocationName());
        holder.locationAddress.setText(holder.mItem.getLocationAddress());
        holder.locationOfficialNo.setText(holder.mItem.getLocationOfficialPhoneNo());
        holder.locationOfficialEmailAddress.setText(holder.mItem.getLocationOfficialEmailAddress());
        holder.locationLatitude.setText(holder.mItem.getLocationLatitude());
        holder.locationLongitude.setText(holder.mItem.getLocationLongitude());

        // set the image URL
        Picasso
                .with(mContext)
                .load(mValues.get(position).getLocationImageId())
                .fit()
                .noFade()
                .centerCrop()
                .into(holder.locationImageUrl);

        if(!TextUtils.isEmpty(holder.mItem.getLocationOfficialPhoneNo())) {// Click event goes here
            holder.modelView.setOnClickListener((v) -> {
                if (null != mListener) {
                    // Notify our parent object
                    mListener.onLocationOfficialNumberCall(holder.mItem);
                }
            });
        } else {
            // a recycled row keeps no listener of the item it showed before
            holder.modelView.setOnClickListener(null);
        }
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
    public void addItem(LocationModel model, int position){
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
    public void swap(List<LocationModel> updatedItems){
        if(null != mValues){
            mValues.clear();
            mValues.addAll(updatedItems);
        }

        // Notify of up-dating our recycler view object
        notifyDataSetChanged();
    }

    /**
     * This class holds the displayable content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View modelView;

        public LocationModel mItem;

        private final TextView locationName;
        private final TextView locationAddress;
        private final TextView locationOfficialNo;
        private final TextView locationOfficialEmailAddress;
        private final TextView locationLatitude;
        private final TextView locationLongitude;
        private final ImageView locationImageUrl;

        public ViewHolder(View view) {
            super(view);

            modelView = view;

            locationName = view.findViewById(R.id.location_name);
            locationAddress = view.findViewById(R.id.location_address);
            locationOfficialNo = view.findViewById(R.id.location_official_no);
            locationOfficialEmailAddress = view.findViewById(R.id.location_email_address);
            locationLatitude = view.findViewById(R.id.location_latitude);
            locationLongitude = view.findViewById(R.id.location_longitude);
            locationImageUrl = view.findViewById(R.id.location_image);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "modelView=" + modelView +
                    ", locationName=" + locationName +
                    ", locationAddress=" + locationAddress +
                    ", locationOfficialNo=" + locationOfficialNo +
                    ", locationOfficialEmailAddress=" + locationOfficialEmailAddress +
                    ", locationLatitude=" + locationLatitude +
                    ", locationLongitude=" + locationLongitude +
                    ", mItem=" + mItem +
                    '}';
        }
    }
}
