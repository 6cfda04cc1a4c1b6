package ng.gov.nysc.nyscmobileapp11.models;

/**
 * The status reply of the PHP services, "OK" on success.
 */
public class SimpleResponse {

    private String operationStatus;

    public String getOperationStatus() {
        return operationStatus;
    }
}
