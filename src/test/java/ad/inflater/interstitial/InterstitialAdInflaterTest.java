/*
 * Runs an interstitial built like the app's "scan_photo" placement through load, show and
 * dismissal on AdMob and on Unity. It also covers the alert screen that can come before the ad.
 * The alert is an InterstitialAlertActivity started with the placement name; the test builds it
 * from the started intent and clicks its confirm button, which must finish the alert and let the
 * ad show.
 */
package ad.inflater.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.inflater.AdInflater;
import ad.inflater.AdTestBase;
import ad.inflater.Channel;
import ad.inflater.channel.admob.AdMobInterstitialOptions;
import ad.inflater.channel.unity.UnityInterstitialOptions;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdInflaterTest extends AdTestBase {

    /** Built as MainActivity builds its "scan_photo" interstitial. */
    private InterstitialAdInflater build(String priority) {
        // Both channels are enabled with unit ids, so the priority string alone decides which one
        // loads first.
        return new InterstitialAdInflater.Builder(activity)
                .setEnabled(true)
                .setAdPlacementName("scan_photo")
                .setAdMobOptions(AdMobInterstitialOptions.create().setEnabled(true).setAdUnitId("unit"))
                .setUnityOptions(UnityInterstitialOptions.create().setEnabled(true).setAdUnitId("video"))
                .setAdPriority(priority)
                .setListener(new InterstitialAdInflaterListenerImpl() {
                    @Override
                    public void onAdLoaded(InterstitialAdInflater inflater) {
                        events.add("loaded " + inflater.getChannel());
                    }

                    @Override
                    public void onAdDismissed(InterstitialAdInflater inflater) {
                        events.add("dismissed");
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialAdInflater inflater, Channel channel, String message, int code) {
                        events.add("failed " + code);
                    }
                })
                .build();
    }

    @Test
    public void loadThenShowEndsInDismissed() {
        InterstitialAdInflater inflater = build("admob,unity");
        inflater.load();
        idle();
        assertTrue(inflater.isAdLoaded());
        inflater.show();
        idle();
        // After show, isAdShowed is true and isAdLoaded is false: a shown ad counts as used up.
        assertTrue(inflater.isAdShowed());
        assertFalse(inflater.isAdLoaded());
        assertEquals(Arrays.asList("loaded ADMOB", "dismissed"), events);
    }

    @Test
    public void unityShowsEndInOneDismissalEach() {
        // Starting Unity from the activity makes it ready, so "unity,admob" loads on Unity.
        AdInflater.getInstance().initUnitySdk(activity);
        InterstitialAdInflater inflater = build("unity,admob");
        inflater.load();
        idle();
        // One Unity load shown twice must give one "dismissed" per show, with no second load
        // event.
        for (int i = 0; i < 2; i++) {
            inflater.show();
            idle();
        }
        assertEquals(Arrays.asList("loaded UNITY", "dismissed", "dismissed"), events);
    }

    @Test
    public void alertScreenComesFirstAndKeepsDontShowAgain() {
        // Only the alert flag changes; the rest of appOptions stays as in set-up.
        restart(appOptions().showInterAlertDialog(true));
        InterstitialAdInflater inflater = build("admob,unity");

        // First show: the alert opens without the check box; confirming shows the ad.
        inflater.load();
        idle();
        inflater.show();
        idle();
        // show() only starts the alert activity; no "dismissed" comes until confirm is clicked.
        assertEquals(Arrays.asList("loaded ADMOB"), events);
        InterstitialAlertActivity alert = openAlert("scan_photo");
        // On the first alert for a placement, the "don't show again" check box is hidden.
        assertEquals(View.GONE, checkBox(alert).getVisibility());
        confirm(alert);
        assertEquals(Arrays.asList("loaded ADMOB", "dismissed"), events);

        // Second show: the check box is offered and ticked.
        inflater.reload();
        idle();
        inflater.show();
        idle();
        alert = openAlert("scan_photo");
        assertEquals(View.VISIBLE, checkBox(alert).getVisibility());
        // Ticking the box before confirming must stop the alert from appearing for this placement.
        checkBox(alert).setChecked(true);
        confirm(alert);
        assertEquals("dismissed", events.get(events.size() - 1));

        // Third show: the ad shows at once, no alert.
        events.clear();
        inflater.reload();
        idle();
        inflater.show();
        idle();
        // No activity was started, so the ad was shown without an alert.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("loaded ADMOB", "dismissed"), events);
    }

    private InterstitialAlertActivity openAlert(String placement) {
        // getNextStartedActivity removes the intent it returns, so each openAlert takes the newest
        // alert exactly once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(placement, intent.getStringExtra("ad_placement_name"));
        return Robolectric.buildActivity(InterstitialAlertActivity.class, intent).setup().get();
    }

    private static CheckBox checkBox(InterstitialAlertActivity alert) {
        // The id is looked up by name at run time.
        return alert.findViewById(alert.getResources().getIdentifier("ad_inflater_cb_dont_show_again", "id", alert.getPackageName()));
    }

    private static void confirm(InterstitialAlertActivity alert) {
        alert.findViewById(alert.getResources().getIdentifier("ad_inflater_btn_confirm", "id", alert.getPackageName())).performClick();
        idle();
        // A confirmed alert must be finishing once the looper has run.
        assertTrue(alert.isFinishing());
    }
}
