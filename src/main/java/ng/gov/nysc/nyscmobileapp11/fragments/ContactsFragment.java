/*
 * Builds one screen with two vertical lists, each filled from a static GlobalData listing and
 * given the host listener that InteractionFragment.onAttach stores. Taps are handled by the
 * adapters, which receive that listener.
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
import ng.gov.nysc.nyscmobileapp11.adapters.DistressCallRecyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.adapters.HelpLinesRecyclerAdapter;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;

/**
 * Lists the support lines and the distress lines; a tapped line goes to the host activity, which
 * asks to call it.
 */
public class ContactsFragment extends InteractionFragment {

    /**
     * The two parameters are only stored as arguments; this screen never reads them.
     */
    public static ContactsFragment newInstance(String param1, String param2) {
        return withArguments(new ContactsFragment(), param1, param2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        Context context = view.getContext();

        RecyclerView supportLinesView = view.findViewById(R.id.support_lines_recycler_view);
        supportLinesView.setLayoutManager(new LinearLayoutManager(context));
        // The GlobalData listing is read when the view is created, so it must already be filled by
        // then; mListener is set because onAttach runs before onCreateView and throws for any host
        // without the listener.
        supportLinesView.setAdapter(new HelpLinesRecyclerAdapter(GlobalData.supportLinesModelsListing, mListener, context));

        RecyclerView distressLinesView = view.findViewById(R.id.distress_lines_recycler_view);
        distressLinesView.setLayoutManager(new LinearLayoutManager(context));
        // These adapters take the list, then the listener, then the context.
        distressLinesView.setAdapter(new DistressCallRecyclerAdapter(GlobalData.distressCallListing, mListener, context));

        return view;
    }
}
