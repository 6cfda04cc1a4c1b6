package ng.gov.nysc.nyscmobileapp11.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.models.SupportLinesModel;

/**
 *  class responsible for displaying the support phone lines.
 */
public class HelpLinesRecyclerAdapter extends RecyclerView.Adapter<HelpLinesRecyclerAdapter.SupportLinesHolder>{

    private final List<SupportLinesModel> mValues;

    private final OnFragmentInteractionListener mListener;
    private final Context mContext;
    public HelpLinesRecyclerAdapter(List<SupportLinesModel> items , OnFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    @Override
    public SupportLinesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_support_line_recycler_content, parent, false);

        return new SupportLinesHolder(view);
    }

    @Override
    public void onBindViewHolder(final HelpLinesRecyclerAdapter.SupportLinesHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextContent1.setText(holder.mItem.getPhoneNumber());

        // Click event goes here
        holder.mView.setOnClickListener((t) -> {
            if(null != mListener){
                // Notify our parent object
                mListener.onSupportLineCall(holder.mItem.getPhoneNumber());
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
    public void addItem(SupportLinesModel model, int position){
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
    public void swap(List<SupportLinesModel> updatedItems){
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
    public class SupportLinesHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTextContent1;
        public SupportLinesModel mItem;

        public SupportLinesHolder(View view) {
            super(view);
            mView = view;
            mTextContent1 = view.findViewById(R.id.phoneLines);
        }

        /**
         * This method obtains object string
         * @return String value
         */
        @Override
        public String toString() {
            return super.toString() + " '" + mTextContent1.getText() + "'";
        }
    }
}
