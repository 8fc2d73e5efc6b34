/*
 * Starts the ad library before each test as the app does, with the singletons cleared first and a
 * set-up Activity. It clears the singletons again after the test. Subclasses record listener
 * callbacks as text in events and call idle() to run pending main-looper tasks before asserting.
 */
package ad.inflater;

import static org.robolectric.Shadows.shadowOf;

import ad.inflater.options.AdInflaterOptions;
import ad.inflater.util.PrefUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Shared set-up: the library starts as MyApplication starts it; events are recorded as text. */
public abstract class AdTestBase {
    protected Application app;
    protected Activity activity;
    protected final List<String> events = new ArrayList<>();

    /** The options MyApplication passes to AdInflater.initialize. */
    protected static AdInflaterOptions appOptions() {
        // Both dialogs are off, so show() goes straight to the ad unless a test turns one back on.
        // The limit allows three per two-hour period.
        return AdInflaterOptions.create()
                .withAdMob("ADMOB_APP_ID_PLACEHOLDER")
                .withUnity("UNITY_GAME_ID_PLACEHOLDER")
                .showInterAlertDialog(false)
                .showNativeConfirmDialog(false)
                .limitOptions(AdInflaterOptions.LimitOptions.create().enable(true).period(2L, TimeUnit.HOURS).limit(3));
    }

    @Before
    public void setUpLibrary() {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's Application: start each test from a fresh state.
        PrefUtil.instance = null;
        // The library is started before the activity is built.
        restart(appOptions());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDownLibrary() {
        AdInflater.instance = null;
        PrefUtil.instance = null;
    }

    protected void restart(AdInflaterOptions options) {
        // Clearing the instance is required because initialize ignores calls once an instance
        // exists, as AdInflaterTest checks.
        AdInflater.instance = null;
        AdInflater.initialize(app, options);
    }

    protected static void idle() {
        // idle() runs only tasks that are already due; tasks posted with a delay need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
