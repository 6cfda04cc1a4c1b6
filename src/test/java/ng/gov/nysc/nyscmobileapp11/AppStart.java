/*
 * Builds each activity of the start-up chain in turn, lets the main looper run, saves its window
 * as a PNG, then advances time and follows whatever activity was started next.
 */
package ng.gov.nysc.nyscmobileapp11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubserver.StubBackend;

/**
 * Starts the app as Android would: the launcher activity of the manifest, with the replacement
 * backend running, and the main looper run as on a device. Each screen the app reaches is drawn
 * to target/screens/NN-Activity.png. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Started before any activity exists, so requests made while the first screens come up
        // reach the backend.
        StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and then the loop below runs zero
        // times.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // Five passes at most, so a chain of screens that keeps starting activities still ends.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // For example, a third screen that is a MainActivity is saved as 03-MainActivity.png.
            File png = new File(screens, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + png);
            // the splash moves on after its delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Takes the oldest intent started since the last call, or null when none was, which
            // ends the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent needs an explicit component; getComponent is null for an implicit one,
            // and this line would then throw.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(View view, File png) throws IOException {
        // The decor view must have been laid out, because createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
