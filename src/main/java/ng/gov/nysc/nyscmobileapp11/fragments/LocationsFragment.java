package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.adapters.LocationRecyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.adapters.StateOrientationCampsRecyclerAdapater;
import ng.gov.nysc.nyscmobileapp11.adapters.StateSecretariatsReyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;

/**
 * Lists the national headquarters, the state secretariats and the orientation camps; a tapped
 * location goes to the host activity, which asks to call its official number.
 */
public class LocationsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public LocationsFragment() {
        // Required empty public constructor
    }

    public static LocationsFragment newInstance(String param1, String param2) {
        LocationsFragment fragment = new LocationsFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locations, container, false);
        Context context = view.getContext();

        RecyclerView ndhqView = view.findViewById(R.id.ndhq_recycler_view);
        ndhqView.setLayoutManager(new LinearLayoutManager(context));
        ndhqView.setAdapter(new LocationRecyclerAdapter(GlobalData.ndhqLocation, context, mListener));

        RecyclerView stateSecretariatsView = view.findViewById(R.id.state_secretariats_recycler_view);
        stateSecretariatsView.setLayoutManager(new LinearLayoutManager(context));
        stateSecretariatsView.setAdapter(new StateSecretariatsReyclerAdapter(GlobalData.stateLocations, context, mListener));

        RecyclerView orientationCampsView = view.findViewById(R.id.orientation_camps_recycler_view);
        orientationCampsView.setLayoutManager(new LinearLayoutManager(context));
        orientationCampsView.setAdapter(new StateOrientationCampsRecyclerAdapater(GlobalData.campLocations, context, mListener));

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
