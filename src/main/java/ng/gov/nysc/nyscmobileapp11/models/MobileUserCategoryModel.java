package ng.gov.nysc.nyscmobileapp11.models;

/**
 * A mobile user category of the category service; the spinner shows its name.
 */
public class MobileUserCategoryModel {

    private String id;
    private String mobileUserType;

    public void setMobileUserType(String mobileUserType) {
        this.mobileUserType = mobileUserType;
    }

    @Override
    public String toString() {
        return mobileUserType;
    }
}
