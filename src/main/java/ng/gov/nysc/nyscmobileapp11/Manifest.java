/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package ng.gov.nysc.nyscmobileapp11;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "ng.gov.nysc.nyscmobileapp11.permission.C2D_MESSAGE";
    }
}
