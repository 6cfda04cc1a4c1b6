package ng.gov.nysc.nyscmobileapp11.models;

/**
 * Release flags ("Y" or "N") of a service year, batch and stream's posting access list.
 */
public class CorpsPostingAccessListModel {

    private String hasReleaseDeployment;
    private String hasReleasePPA;

    public String getHasReleaseDeployment() {
        return hasReleaseDeployment;
    }

    public String getHasReleasePPA() {
        return hasReleasePPA;
    }
}
