package ng.gov.nysc.nyscmobileapp11.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ng.gov.nysc.nyscmobileapp11.interfaces.OnFragmentInteractionListener;

/**
 * A screen of the host activities: made by a newInstance factory with the two initialization
 * parameters, and handing clicks back to the host, which must implement
 * {@link OnFragmentInteractionListener}.
 */
public class InteractionFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected OnFragmentInteractionListener mListener;

    static <T extends InteractionFragment> T withArguments(T fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    protected String param1() {
        return getArguments() == null ? null : getArguments().getString(ARG_PARAM1);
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
