package ng.gov.nysc.nyscmobileapp11.models;

/**
 * A state of the states service; the spinner shows its name.
 */
public class NigeriaStateModel {

    private String id;
    private String stateName;

    public String getId() {
        return id;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
