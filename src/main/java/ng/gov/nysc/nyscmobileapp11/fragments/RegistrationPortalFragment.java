package ng.gov.nysc.nyscmobileapp11.fragments;

/**
 * The registration portal, at the address given as param1.
 */
public class RegistrationPortalFragment extends WebPageFragment {

    public static RegistrationPortalFragment newInstance(String param1, String param2) {
        return withArguments(new RegistrationPortalFragment(), param1, param2);
    }
}
