/*
 * Checks the order of rewarded-ad events through a listener that appends each callback, as a
 * string, to the events list from AdTestBase. idle() between steps lets posted work run. Builds
 * use the priority "admob,unity", so disabling AdMob makes Unity the channel that loads. The last
 * test covers the click limit kept in PrefUtil: after three clicks, loads fail with
 * ERROR_CODE_LIMITED until the stored stamp is more than two hours old.
 */
package ad.inflater.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.inflater.AdInflater;
import ad.inflater.AdTestBase;
import ad.inflater.Channel;
import ad.inflater.GenericAdInflater;
import ad.inflater.channel.admob.AdMobRewardOptions;
import ad.inflater.channel.unity.UnityRewardOptions;
import ad.inflater.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardAdInflaterTest extends AdTestBase {

    /** Built as ResultActivity builds its "rw_restore" rewarded placement. */
    private RewardAdInflater build(boolean adMobEnabled) {
        // Only AdMob is toggled. Unity stays enabled so it can serve when AdMob is off.
        return new RewardAdInflater.Builder(activity)
                .setEnabled(true)
                .setAdPlacementName("rw_restore")
                .setAdMobOptions(AdMobRewardOptions.create().setEnabled(adMobEnabled).setAdUnitId("unit"))
                .setUnityOptions(UnityRewardOptions.create().setEnabled(true).setAdUnitId("rewardedVideo"))
                .setAdPriority("admob,unity")
                .setListener(new RewardAdInflaterListener() {
                    @Override
                    public void onAdLoaded(RewardAdInflater ad) {
                        // The channel goes into the string, so a test sees which channel won, for
                        // example "loaded ADMOB".
                        events.add("loaded " + ad.getChannel());
                    }

                    @Override
                    public void onAdFailedToLoad(RewardAdInflater ad, Channel channel, String message, int code) {
                        // Only the code is recorded, so the limit test can match "failed " +
                        // ERROR_CODE_LIMITED exactly.
                        events.add("failed " + code);
                    }

                    @Override
                    public void onAdClicked(RewardAdInflater ad) {
                        events.add("clicked");
                    }

                    @Override
                    public void onAdImpression(RewardAdInflater ad) {
                        events.add("impression");
                    }

                    @Override
                    public void onRewarded(RewardAdInflater ad) {
                        events.add("rewarded");
                    }

                    @Override
                    public void onAdDismissed(RewardAdInflater ad) {
                        events.add("dismissed");
                    }
                })
                .build();
    }

    @Test
    public void loadThenShowRewardsThenDismisses() {
        RewardAdInflater inflater = build(true);
        inflater.load();
        idle();
        assertTrue(inflater.isAdLoaded());
        inflater.show();
        idle();
        // AdMob's "opened" is reported as a click.
        assertEquals(Arrays.asList("loaded ADMOB", "clicked", "rewarded", "dismissed"), events);
    }

    @Test
    public void unityChannelRewardsAfterInitFromActivity() {
        // Unity is initialised with the activity before the Unity-only build loads.
        AdInflater.getInstance().initUnitySdk(activity);
        RewardAdInflater inflater = build(false);
        inflater.load();
        idle();
        inflater.show();
        idle();
        assertEquals(Arrays.asList("loaded UNITY", "impression", "rewarded", "dismissed"), events);

        // a second show reports once, not once per earlier show
        events.clear();
        inflater.show();
        idle();
        assertEquals(Arrays.asList("impression", "rewarded", "dismissed"), events);
    }

    /** The app's limit: the third click (an opened rewarded ad) locks every load for two hours. */
    @Test
    public void clickLimitRefusesLoadsWithinThePeriod() {
        RewardAdInflater inflater = build(true);
        // Three load-and-show rounds; each AdMob show counts as one click.
        for (int i = 0; i < 3; i++) {
            inflater.load();
            idle();
            inflater.show();
            idle();
        }
        assertEquals(3, events.stream().filter("clicked"::equals).count());
        events.clear();
        inflater.load();
        idle();
        // The fourth load is refused with the limit code before any channel is tried, so no
        // "loaded" event appears.
        assertEquals(Arrays.asList("failed " + GenericAdInflater.ERROR_CODE_LIMITED), events);

        // The lock was stamped at the third click; move the stamp back as if time had passed.
        PrefUtil prefs = PrefUtil.getInstance(app);
        // The stamp written at the third click is the starting point for both time shifts below.
        long stamp = prefs.getLastLimitedTime();
        events.clear();
        // 119 minutes back is still inside the 120-minute window, so the load is refused again.
        prefs.setLastLimitedTime(stamp - TimeUnit.MINUTES.toMillis(119));
        inflater.load();
        idle();
        assertEquals(Arrays.asList("failed " + GenericAdInflater.ERROR_CODE_LIMITED), events);

        events.clear();
        // 121 minutes back is past the 120-minute window, so the lock lifts and AdMob loads.
        prefs.setLastLimitedTime(stamp - TimeUnit.MINUTES.toMillis(121));
        inflater.load();
        idle();
        assertEquals(Arrays.asList("loaded ADMOB"), events);
    }
}
