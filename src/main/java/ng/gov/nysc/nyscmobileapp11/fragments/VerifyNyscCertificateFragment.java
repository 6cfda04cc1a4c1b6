package ng.gov.nysc.nyscmobileapp11.fragments;

/**
 * The certificate verification page, at the address given as param1.
 */
public class VerifyNyscCertificateFragment extends WebPageFragment {

    public static VerifyNyscCertificateFragment newInstance(String param1, String param2) {
        return withArguments(new VerifyNyscCertificateFragment(), param1, param2);
    }
}
