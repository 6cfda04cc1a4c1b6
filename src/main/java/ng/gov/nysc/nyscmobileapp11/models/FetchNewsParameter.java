package ng.gov.nysc.nyscmobileapp11.models;

/**
 * The news request, sent as JSON in the form field userProfileJson.
 */
public class FetchNewsParameter {

    private String locationType;
    private String stateName;
    private String lgaName;

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setLgaName(String lgaName) {
        this.lgaName = lgaName;
    }
}
