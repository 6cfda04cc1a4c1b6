/*
 * Holds one place for the locations lists: the constructor takes its values and the getters hand
 * them back, and with no setters nothing here changes a place after it is built.
 */
package ng.gov.nysc.nyscmobileapp11.models;

/**
 * An NYSC office or camp listed on the locations screen: its name, address, official phone number
 * and email, and the drawable shown beside it.
 */
public class LocationModel {

    private String id;
    private String stateCode;
    private String locationName;
    private String locationAddress;
    private String locationOfficialPhoneNo;
    private String locationOfficialEmailAddress;
    private String locationLatitude;
    private String locationLongitude;
    /**
     * A drawable resource id, such as R.drawable.nysc_logo in the tests, which names an image in
     * the app's resources rather than holding one.
     */
    private int locationImageId;

    /**
     * The tests build a place without a line by passing empty strings for the phone and email, and
     * the secretariat and camp rows then answer no tap.
     */
    public LocationModel(String id, String stateCode, String locationName, String locationAddress,
                         String locationOfficialPhoneNo, String locationOfficialEmailAddress, int locationImageId) {
        this.id = id;
        this.stateCode = stateCode;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
        this.locationOfficialPhoneNo = locationOfficialPhoneNo;
        this.locationOfficialEmailAddress = locationOfficialEmailAddress;
        this.locationImageId = locationImageId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationOfficialPhoneNo() {
        return locationOfficialPhoneNo;
    }

    public String getLocationOfficialEmailAddress() {
        return locationOfficialEmailAddress;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public int getLocationImageId() {
        return locationImageId;
    }
}
