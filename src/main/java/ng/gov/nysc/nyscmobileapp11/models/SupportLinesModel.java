package ng.gov.nysc.nyscmobileapp11.models;

/**
 * A support or distress phone line and its status.
 */
public class SupportLinesModel {

    private String id;
    private String phoneNumber;
    private String status;

    public SupportLinesModel(String id, String phoneNumber, String status) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
