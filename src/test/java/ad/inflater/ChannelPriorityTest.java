/*
 * Checks how an interstitial turns its priority string into a channel list and how load walks that
 * list. Channels without options, or with disabled options, are skipped. A failing channel reports
 * its failure and hands over to the next one. When none remains, the listener gets
 * ERROR_CODE_ALL_FAIL.
 */
package ad.inflater;

import static org.junit.Assert.assertEquals;

import ad.inflater.channel.admob.AdMobInterstitialOptions;
import ad.inflater.channel.unity.UnityInterstitialOptions;
import ad.inflater.interstitial.InterstitialAdInflater;
import ad.inflater.interstitial.InterstitialAdInflaterListenerImpl;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChannelPriorityTest extends AdTestBase {

    /**
     * Shared builder whose listener records the channel on load and the channel plus code on
     * failure.
     */
    private InterstitialAdInflater.Builder builder() {
        return new InterstitialAdInflater.Builder(activity)
                .setAdPlacementName("scan_photo")
                .setListener(new InterstitialAdInflaterListenerImpl() {
                    @Override
                    public void onAdLoaded(InterstitialAdInflater inflater) {
                        events.add("loaded " + inflater.getChannel());
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialAdInflater inflater, Channel channel, String message, int code) {
                        events.add("failed " + channel + " " + code);
                    }
                });
    }

    @Test
    public void priorityIsTrimmedCaseInsensitiveAndDropsBadTokens() {
        // " Unity , ,bogus,admob " is split on commas, and each token is trimmed and matched
        // regardless of case. The empty token and "bogus" are dropped, leaving [UNITY, ADMOB], and
        // the first entry becomes the initial channel.
        InterstitialAdInflater inflater = builder().setAdPriority(" Unity , ,bogus,admob ").build();
        assertEquals(Arrays.asList(Channel.UNITY, Channel.ADMOB), inflater.getAdPriority());
        assertEquals(Channel.UNITY, inflater.getInitChannel());

        // With no valid token, the list falls back to [ADMOB, FAN].
        inflater = builder().setAdPriority("bogus").build();
        assertEquals(Arrays.asList(Channel.ADMOB, Channel.FAN), inflater.getAdPriority());
        assertEquals(Channel.ADMOB, inflater.getChannel());
    }

    @Test
    public void channelsWithoutOrWithDisabledOptionsAreSkipped() {
        // Only AdMob has options, so Unity and FAN are skipped without a failure event, and the
        // only event is AdMob's load.
        InterstitialAdInflater inflater = builder()
                .setAdPriority("unity,fan,admob")
                .setAdMobOptions(AdMobInterstitialOptions.create().setAdUnitId("unit"))
                .build();
        inflater.load();
        idle();
        assertEquals(Arrays.asList("loaded ADMOB"), events);

        events.clear();
        // With both channels disabled, no per-channel failure is reported, only the all-fail code.
        // That code arrives with UNITY, the last channel tried, while getChannel reads ADMOB again
        // afterwards.
        inflater = builder()
                .setAdPriority("admob,unity")
                .setAdMobOptions(AdMobInterstitialOptions.create().setEnabled(false))
                .setUnityOptions(UnityInterstitialOptions.create().setEnabled(false))
                .build();
        inflater.load();
        idle();
        assertEquals(Arrays.asList("failed UNITY " + GenericAdInflater.ERROR_CODE_ALL_FAIL), events);
        assertEquals(Channel.ADMOB, inflater.getChannel());
    }

    @Test
    public void failedChannelFallsThroughToTheNextThenAllFail() throws Exception {
        // With gameId cleared, Unity is not started, so it fails with code 0 and load moves on to
        // AdMob.
        Field gameId = UnityAds.class.getDeclaredField("gameId");
        gameId.setAccessible(true);
        gameId.set(null, null);
        InterstitialAdInflater inflater = builder()
                .setAdPriority("unity,admob")
                .setUnityOptions(UnityInterstitialOptions.create().setAdUnitId("video"))
                .setAdMobOptions(AdMobInterstitialOptions.create().setAdUnitId("unit"))
                .build();
        inflater.load();
        idle();
        assertEquals(Arrays.asList("failed UNITY 0", "loaded ADMOB"), events);

        events.clear();
        // AdMob has no options and is skipped, Unity fails with 0, and then all-fail is reported;
        // getChannel again reads ADMOB.
        inflater = builder()
                .setAdPriority("admob,unity")
                .setUnityOptions(UnityInterstitialOptions.create().setAdUnitId("video"))
                .build();
        inflater.load();
        idle();
        assertEquals(Arrays.asList("failed UNITY 0", "failed UNITY " + GenericAdInflater.ERROR_CODE_ALL_FAIL), events);
        assertEquals(Channel.ADMOB, inflater.getChannel());
    }
}
