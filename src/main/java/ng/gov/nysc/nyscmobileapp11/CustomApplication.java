/*
 * Declares an Application subclass that adds no fields or behaviour of its own.
 */
package ng.gov.nysc.nyscmobileapp11;

import android.app.Application;

public class CustomApplication extends Application {
}
