/*
 * Walks the app's screens under Robolectric on a 360x640dp xhdpi configuration. Starting from the
 * package's launch intent, it builds and fully sets up each activity, drains the main looper,
 * dumps the screen, then follows the first activity that screen started. The walk ends when a
 * screen starts nothing or starts an intent without a component. idle and show are public and
 * static so other tests reuse the same looper draining and screenshots.
 */
package pl.weldevo.unicorninvitation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host does (README: `mvn -q test -Dtest=StartApp`): the application class
 * from the manifest, then the launcher activity, following each started screen. For every screen
 * it prints the name and visible texts and writes a PNG screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Routes android.util.Log output to standard output, so app logs appear between the screen
        // dumps.
        ShadowLog.stream = System.out;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // An implicit intent has no component and ends the walk, because only a named class can be
        // built here.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its decor
            // view is laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            show(activity);
            // Only the first activity started by each screen is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper a while, so that Glide's and the coroutines' posts arrive. */
    public static void idle() throws InterruptedException {
        // Fifteen rounds of idling plus a 20 ms sleep give work on other threads about 300 ms in
        // all to post back to the main looper.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Prints the screen's name and visible texts and writes its screenshot. */
    public static File show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap matches the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens on first use; a screen class seen twice overwrites its
        // earlier PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
        return file;
    }

    private static void printTexts(View view) {
        // isShown is false for a hidden view and everything below it, so returning here skips the
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
