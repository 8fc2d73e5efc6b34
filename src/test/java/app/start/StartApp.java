package app.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as the launcher would and follows its screens. Not part of the suite: run it as
 * {@code mvn -B test -Dtest=StartApp}. Each screen is printed and saved as target/screens/NN_Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        new File("target/screens").mkdirs();
        // The user grants storage access, and the storage holds one picture to find.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        pictures.mkdirs();
        Bitmap sample = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        sample.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "IMG_0001.png"))) {
            sample.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Activity current = show(controller);
        View continueButton = current.findViewById(current.getResources().getIdentifier(
                "premium_btn_continue", "id", current.getPackageName()));
        if (continueButton != null && continueButton.getVisibility() == View.VISIBLE) {
            System.out.println("click Continue");
            continueButton.performClick();
        }
        // Follow each started screen; when one starts nothing more, go back to the one before it.
        Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();
        for (int i = 0; i < 12; i++) {
            Thread.sleep(1500);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> was = controller;
                was.pause().stop();
                if (!was.get().isFinishing()) {
                    back.push(was);
                }
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                current = show(controller);
            } else if (!back.isEmpty()) {
                save(current);
                System.out.println("back from " + current.getClass().getSimpleName());
                controller.pause().stop().destroy();
                controller = back.pop();
                current = controller.restart().resume().get();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } else {
                save(current);
                break;
            }
        }
    }

    private Activity show(ActivityController<? extends Activity> controller) throws Exception {
        Activity activity = controller.setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getName());
        save(activity);
        return activity;
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d_%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
