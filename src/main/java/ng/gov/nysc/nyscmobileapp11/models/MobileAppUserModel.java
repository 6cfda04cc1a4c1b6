/*
 * Carries a user's details as plain strings, filled through setters before being sent; only the
 * mobile number and the device id can be read back here, and any field left unset stays null.
 */
package ng.gov.nysc.nyscmobileapp11.models;

/**
 * A mobile app user as the PHP user services read and write it, sent as JSON in the form field
 * "json".
 */
public class MobileAppUserModel {

    private String mobileNumber;
    /**
     * Despite the name, the device id helper shown, DeviceManager.getUserPhoneImei, yields the
     * Android id, so a value here may be that id rather than an IMEI.
     */
    private String deviceIdImei;
    private String surname;
    private String firstName;
    private String middleName;
    private String stateCode;
    private String callupNoShort;
    private String callupNoLong;
    private String mobileTypeUser;
    private String stateOfResidenceId;
    private String firebaseIdToken;
    /**
     * Coordinates are kept as text, like every field here, so they are passed on unparsed and no
     * range is checked.
     */
    private String latitude;
    private String longitude;
    private String createdBy;
    private String lastModBy;

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Setters store the value as given, with no trimming, null check or validation, so an empty or
     * null value is passed on as it is.
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDeviceIdImei() {
        return deviceIdImei;
    }

    public void setDeviceIdImei(String deviceIdImei) {
        this.deviceIdImei = deviceIdImei;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setCallupNoShort(String callupNoShort) {
        this.callupNoShort = callupNoShort;
    }

    public void setCallupNoLong(String callupNoLong) {
        this.callupNoLong = callupNoLong;
    }

    public void setMobileTypeUser(String mobileTypeUser) {
        this.mobileTypeUser = mobileTypeUser;
    }

    public void setStateOfResidenceId(String stateOfResidenceId) {
        this.stateOfResidenceId = stateOfResidenceId;
    }

    public void setFirebaseIdToken(String firebaseIdToken) {
        this.firebaseIdToken = firebaseIdToken;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setLastModBy(String lastModBy) {
        this.lastModBy = lastModBy;
    }
}
