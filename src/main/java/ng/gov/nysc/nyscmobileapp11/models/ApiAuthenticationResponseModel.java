package ng.gov.nysc.nyscmobileapp11.models;

/**
 * The authentication reply: the session key that the dashboard request takes; null when the
 * username and password did not match.
 */
public class ApiAuthenticationResponseModel {

    private String key;

    public String getKey() {
        return key;
    }
}
