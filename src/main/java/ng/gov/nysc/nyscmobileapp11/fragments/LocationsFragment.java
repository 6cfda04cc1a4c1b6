/*
 * Builds one screen with three vertical lists, the headquarters, the state secretariats and the
 * orientation camps, each filled from its own static GlobalData listing with its own adapter
 * class. Every adapter receives the host listener stored by InteractionFragment.onAttach, so taps
 * reach the host activity.
 */
package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ng.gov.nysc.nyscmobileapp11.R;
import ng.gov.nysc.nyscmobileapp11.adapters.LocationRecyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.adapters.StateOrientationCampsRecyclerAdapater;
import ng.gov.nysc.nyscmobileapp11.adapters.StateSecretariatsReyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;

/**
 * Lists the national headquarters, the state secretariats and the orientation camps; a tapped
 * location goes to the host activity, which asks to call its official number.
 */
public class LocationsFragment extends InteractionFragment {

    /**
     * The parameters are only stored as arguments; this screen does not read them.
     */
    public static LocationsFragment newInstance(String param1, String param2) {
        return withArguments(new LocationsFragment(), param1, param2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locations, container, false);
        Context context = view.getContext();

        RecyclerView ndhqView = view.findViewById(R.id.ndhq_recycler_view);
        ndhqView.setLayoutManager(new LinearLayoutManager(context));
        // These adapters take the list, then the context, then the listener, which is not the
        // order the ContactsFragment adapters use.
        ndhqView.setAdapter(new LocationRecyclerAdapter(GlobalData.ndhqLocation, context, mListener));

        RecyclerView stateSecretariatsView = view.findViewById(R.id.state_secretariats_recycler_view);
        stateSecretariatsView.setLayoutManager(new LinearLayoutManager(context));
        // As with the headquarters list, the listing is read once, when the view is created; later
        // changes to GlobalData are not picked up here.
        stateSecretariatsView.setAdapter(new StateSecretariatsReyclerAdapter(GlobalData.stateLocations, context, mListener));

        RecyclerView orientationCampsView = view.findViewById(R.id.orientation_camps_recycler_view);
        orientationCampsView.setLayoutManager(new LinearLayoutManager(context));
        orientationCampsView.setAdapter(new StateOrientationCampsRecyclerAdapater(GlobalData.campLocations, context, mListener));

        return view;
    }
}
