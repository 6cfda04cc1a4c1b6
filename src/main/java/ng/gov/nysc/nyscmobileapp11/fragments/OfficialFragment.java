package ng.gov.nysc.nyscmobileapp11.fragments;

import androidx.fragment.app.Fragment;

/**
 * Declared as a field type by the activities; no screen opens it.
 */
public class OfficialFragment extends Fragment {
}
