/*
 * Tests the splash screen's consent and routing. The first launch shows a continue button with the
 * privacy text. Pressing it is remembered, so a later launch goes straight to loading. The next
 * screen is the scan for paid users, or the paywall and then the scan for unpaid ones.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralravio.mediarecovery.MyApplication;
import com.ralravio.mediarecovery.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static String nextScreen() {
        // Runs the main looper three seconds ahead so delayed navigation fires, then returns the
        // class of the next started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void continueIsRememberedAndLaterLaunchesSkipConsent() {
        MediaFixtures.subscribe(true);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.continueButton.getVisibility());
        assertTrue(first.agreeText.getText().toString().contains("Privacy Policy"));
        first.continueButton.performClick();
        assertEquals(View.VISIBLE, first.loadingBar.getVisibility());
        assertEquals(RecoveryActivity.class.getName(), nextScreen());

        // Cleared so the final assertion can only pass if the second launch sets it.
        MyApplication.adsConfig = null;
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The earlier continue is remembered, so the consent controls are hidden but keep their
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, later.continueButton.getVisibility());
        assertEquals(View.INVISIBLE, later.agreeText.getVisibility());
        assertEquals(View.VISIBLE, later.loadingBar.getVisibility());
        assertEquals(RecoveryActivity.class.getName(), nextScreen());
        // later launches still read the remote ads config
        assertNotNull(MyApplication.adsConfig);
    }

    @Test
    public void nonSubscriberSeesPaywallThenTheScan() {
        MediaFixtures.subscribe(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().continueButton.performClick();
        assertEquals(SubActivity.class.getName(), nextScreen());
        // Returning from the paywall, modelled by pause and resume, starts the scan.
        controller.pause().resume();
        assertEquals(RecoveryActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
