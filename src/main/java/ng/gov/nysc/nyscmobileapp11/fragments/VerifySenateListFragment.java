package ng.gov.nysc.nyscmobileapp11.fragments;

/**
 * The senate list verification page, at the address given as param1.
 */
public class VerifySenateListFragment extends WebPageFragment {

    public static VerifySenateListFragment newInstance(String param1, String param2) {
        return withArguments(new VerifySenateListFragment(), param1, param2);
    }
}
