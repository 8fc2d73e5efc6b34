/*
 * Follows the chain of activities the app starts, beginning with the package's launch intent. Each
 * screen is built from the intent that started it, driven to resumed, given four seconds of
 * main-looper time and rendered to a PNG. The next started intent then becomes the next screen.
 * The previous screen is paused and stopped before the next one is built. The walk ends after ten
 * screens, or when no activity or component is started.
 */
package app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher would and follows the screens it opens. Not part of the suite: run it as
 * {@code mvn -B test -Dtest=StartApp}. Each screen is printed and saved as target/screens/NN_Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts the images saved, giving file prefixes 01, 02 and so on across every screen.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The output directory must exist before any FileOutputStream is opened in save().
        new File("target/screens").mkdirs();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> previous = null;
        // Stops after ten screens, so a screen that keeps reopening another cannot loop forever.
        for (int i = 0; next != null && next.getComponent() != null && i < 10; i++) {
            if (previous != null) {
                previous.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Activity activity = controller.get();
            System.out.println("screen: " + activity.getClass().getName());
            // The first-run consent screen waits for Continue before the splash delay starts.
            View proceed = activity.findViewById(activity.getResources().getIdentifier(
                    "premium_btn_continue", "id", activity.getPackageName()));
            if (proceed != null && proceed.getVisibility() == View.VISIBLE) {
                // The screen is saved once before Continue is clicked, so the consent screen is
                // captured as shown.
                save(activity);
                proceed.performClick();
            }
            // Advances the main-looper clock by four seconds, running delayed work that falls due
            // in that time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            save(activity);
            previous = controller;
            // Reads the next activity started from the application, so an intent started by this
            // screen becomes the next one built.
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the configured 360x640dp at xhdpi's 2x density.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d zero-pads the counter, so the third screen becomes, for example,
        // 03_MainActivity.png.
        File file = new File("target/screens", String.format("%02d_%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
