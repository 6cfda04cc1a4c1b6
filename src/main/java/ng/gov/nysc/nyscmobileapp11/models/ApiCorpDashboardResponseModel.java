/*
 * Serializable data holder for one corps member's dashboard reply, filled by Gson from the
 * dashboard call and also parsed back from a JSON copy kept in shared preferences. Gson's default
 * naming matches JSON keys to field names exactly, so each field name is also a wire key. A key
 * missing from the JSON leaves a String field null and a boolean field false. The getters and
 * setters only read and write the matching field.
 */
package ng.gov.nysc.nyscmobileapp11.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes that value, and serialized copies made before the change
 * can then fail to load.
 */
public class ApiCorpDashboardResponseModel implements Serializable {

    /**
     * This is false both when the server sends false and when it omits the key, so callers cannot
     * tell those two cases apart.
     */
    private boolean expired;
    private String username;
    private String surname;
    private String firstName;
    private String middleName;
    private String gender;
    private String origin;
    /**
     * The Firebase token service reads this value into both the mobile number and the device ID it
     * uploads. If it is empty, that service skips the upload.
     */
    private String phoneNo;
    private String callupNoLong;
    private String callupNoShort;
    private String serviceYear;
    private String serviceBatch;
    private String status;
    /**
     * The capital C is part of the JSON key Gson looks for. Renaming the field to lower case would
     * leave it null unless a serialized-name annotation keeps the old key.
     */
    private String CertificateStatus;
    private String ppa;
    private String recommendedfor;
    /**
     * The casing of this field and the next one differs ("PPAlga" against "PPALga"), and Gson
     * needs each exact spelling to match the server's keys.
     */
    private String PPAlgaName;
    private String PPALgaId;
    private String deploymentState;
    private String serviceBatchStream;
    private String employersCode;
    private String stateCode;
    private String employersContactNo;
    private String lgiFullName;
    private String lgiPhoneNo;

    /**
     * Each boolean in this group defaults to false when its key is absent, which reads the same as
     * an explicit false.
     */
    private boolean deploymentStateMadeVisible;
    private boolean deploymentStatus;
    private boolean releasePPAPosting;
    private boolean hasRegisteredInCamp;
    /**
     * Gson reads and writes this under the key "isForeign", taken from the field name and not from
     * the isForeign() and setForeign() accessors.
     */
    private boolean isForeign;

    /**
     * Like the booleans above, an absent key here reads as false.
     */
    private boolean registrationPaymentStatus;

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCallupNoLong() {
        return callupNoLong;
    }

    public void setCallupNoLong(String callupNoLong) {
        this.callupNoLong = callupNoLong;
    }

    public String getCallupNoShort() {
        return callupNoShort;
    }

    public void setCallupNoShort(String callupNoShort) {
        this.callupNoShort = callupNoShort;
    }

    public String getServiceYear() {
        return serviceYear;
    }

    public void setServiceYear(String serviceYear) {
        this.serviceYear = serviceYear;
    }

    public String getServiceBatch() {
        return serviceBatch;
    }

    public void setServiceBatch(String serviceBatch) {
        this.serviceBatch = serviceBatch;
    }

    public boolean isRegistrationPaymentStatus() {
        return registrationPaymentStatus;
    }

    public void setRegistrationPaymentStatus(boolean registrationPaymentStatus) {
        this.registrationPaymentStatus = registrationPaymentStatus;
    }

    public boolean isDeploymentStatus() {
        return deploymentStatus;
    }

    public void setDeploymentStatus(boolean deploymentStatus) {
        this.deploymentStatus = deploymentStatus;
    }

    public String getServiceBatchStream() {
        return serviceBatchStream;
    }

    public void setServiceBatchStream(String serviceBatchStream) {
        this.serviceBatchStream = serviceBatchStream;
    }

    public String getDeploymentState() {
        return deploymentState;
    }

    public void setDeploymentState(String deploymentState) {
        this.deploymentState = deploymentState;
    }

    public boolean isDeploymentStateMadeVisible() {
        return deploymentStateMadeVisible;
    }

    public void setDeploymentStateMadeVisible(boolean deploymentStateMadeVisible) {
        this.deploymentStateMadeVisible = deploymentStateMadeVisible;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public boolean isHasRegisteredInCamp() {
        return hasRegisteredInCamp;
    }

    public void setHasRegisteredInCamp(boolean hasRegisteredInCamp) {
        this.hasRegisteredInCamp = hasRegisteredInCamp;
    }

    public String getPpa() {
        return ppa;
    }

    public void setPpa(String ppa) {
        this.ppa = ppa;
    }

    public String getPPAlgaName() {
        return PPAlgaName;
    }

    public void setPPAlgaName(String PPAlgaName) {
        this.PPAlgaName = PPAlgaName;
    }

    public String getPPALgaId() {
        return PPALgaId;
    }

    public void setPPALgaId(String PPALgaId) {
        this.PPALgaId = PPALgaId;
    }

    public String getEmployersCode() {
        return employersCode;
    }

    public void setEmployersCode(String employersCode) {
        this.employersCode = employersCode;
    }

    public String getEmployersContactNo() {
        return employersContactNo;
    }

    public void setEmployersContactNo(String employersContactNo) {
        this.employersContactNo = employersContactNo;
    }

    public String getLgiFullName() {
        return lgiFullName;
    }

    public void setLgiFullName(String lgiFullName) {
        this.lgiFullName = lgiFullName;
    }

    public String getLgiPhoneNo() {
        return lgiPhoneNo;
    }

    public void setLgiPhoneNo(String lgiPhoneNo) {
        this.lgiPhoneNo = lgiPhoneNo;
    }

    public boolean isReleasePPAPosting() {
        return releasePPAPosting;
    }

    public void setReleasePPAPosting(boolean releasePPAPosting) {
        this.releasePPAPosting = releasePPAPosting;
    }

    public String getCertificateStatus() {
        return CertificateStatus;
    }

    /**
     * The lower-case parameter is stored in the capitalised field, so the JSON key stays
     * "CertificateStatus".
     */
    public void setCertificateStatus(String certificateStatus) {
        this.CertificateStatus = certificateStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isForeign() {
        return isForeign;
    }

    /**
     * With no "this." qualifier, the assignment still sets the field, because the parameter is
     * named foreign and not isForeign.
     */
    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public String getRecommendedfor() {
        return recommendedfor;
    }

    public void setRecommendedfor(String recommendedfor) {
        this.recommendedfor = recommendedfor;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
