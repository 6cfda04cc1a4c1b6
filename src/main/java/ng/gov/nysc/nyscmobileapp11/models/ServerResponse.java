package ng.gov.nysc.nyscmobileapp11.models;

/**
 * The reply of the portal's corps-data registration.
 */
public class ServerResponse {

    private String operationStatus;

    public String getOperationStatus() {
        return operationStatus;
    }
}
