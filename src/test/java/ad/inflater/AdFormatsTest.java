/*
 * Drives banner, native manager and appwall inflaters through their Builders on Robolectric, with
 * the library started by AdTestBase. The tests check the views the inflaters fill, the ads they
 * list and the events their listeners record. Each test calls load() and then idle() to run the
 * main looper, so queued callbacks have arrived before the asserts.
 */
package ad.inflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.inflater.appwall.AppwallAdInflater;
import ad.inflater.banner.BannerAdInflater;
import ad.inflater.banner.BannerAdInflaterListener;
import ad.inflater.banner.BannerAdInflaterListenerImpl;
import ad.inflater.banner.BannerAdInflaterView;
import ad.inflater.channel.admob.AdMobBannerOptions;
import ad.inflater.channel.admob.AdMobNativeManagerOptions;
import ad.inflater.channel.admob.AdMobNativeOptions;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativeadmanager.NativeManagerAdInflater;
import ad.inflater.nativeadmanager.NativeManagerAdInflaterListenerImpl;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Banner, native manager and appwall placements, built through their Builders. */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest extends AdTestBase {

    /**
     * Records "loaded" or "failed <code>" into the shared events list. Each test compares the
     * whole list, so an extra or repeated callback also fails.
     */
    private final BannerAdInflaterListener bannerListener = new BannerAdInflaterListenerImpl() {
        @Override
        public void onAdLoaded(BannerAdInflater inflater) {
            events.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(BannerAdInflater inflater, Channel channel, String message, int code) {
            events.add("failed " + code);
        }
    };

    @Test
    public void bannerPutsTheAdMobViewIntoTheInflaterView() {
        BannerAdInflaterView view = new BannerAdInflaterView(activity);
        BannerAdInflater inflater = new BannerAdInflater.Builder(activity)
                .setAdPlacementName("banner")
                .setAdView(view)
                .setAdMobOptions(AdMobBannerOptions.create().setAdUnitId("unit"))
                .setListener(bannerListener)
                .build();
        inflater.load();
        idle();
        // The banner container must hold exactly one child, an AdView, which itself holds one
        // child.
        assertEquals(1, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof AdView);
        assertEquals(1, ((ViewGroup) view.getChildAt(0)).getChildCount());
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void disabledBannerPlacementEndsInPlacementDisabled() {
        BannerAdInflaterView view = new BannerAdInflaterView(activity);
        // setEnabled(false) turns the placement off. load must then report
        // ERROR_CODE_PLACEMENT_DISABLE through the listener and add no view.
        BannerAdInflater inflater = new BannerAdInflater.Builder(activity)
                .setEnabled(false)
                .setAdPlacementName("banner")
                .setAdView(view)
                .setAdMobOptions(AdMobBannerOptions.create().setAdUnitId("unit"))
                .setListener(bannerListener)
                .build();
        inflater.load();
        idle();
        assertEquals(0, view.getChildCount());
        assertEquals(Arrays.asList("failed " + GenericAdInflater.ERROR_CODE_PLACEMENT_DISABLE), events);
    }

    @Test
    public void nativeManagerListsEveryLoadedAdOnce() {
        // setAdNum(3) asks for three ads in one batch; the listener must hear a single "loaded"
        // for the whole batch, not one per ad.
        NativeManagerAdInflater inflater = new NativeManagerAdInflater.Builder(activity)
                .setAdPlacementName("manager")
                .setAdMobOptions(AdMobNativeManagerOptions.create().setAdNum(3).setAdUnitId("unit"))
                .setListener(new NativeManagerAdInflaterListenerImpl() {
                    @Override
                    public void onAdLoaded(NativeManagerAdInflater inflater) {
                        events.add("loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(NativeManagerAdInflater inflater, Channel channel, String message, int code) {
                        events.add("failed " + code);
                    }
                })
                .build();
        inflater.load();
        idle();
        assertEquals(Arrays.asList("loaded"), events);
        List<NativeAdInflater> ads = inflater.getNativeAdList();
        assertEquals(3, ads.size());
        // Each listed ad must carry the manager's channel and placement name and hold a native ad
        // object.
        for (NativeAdInflater ad : ads) {
            assertEquals(Channel.ADMOB, ad.getChannel());
            assertEquals("manager", ad.getAdPlacementName());
            assertTrue(ad.getAd().getNativeAd() != null);
        }

        // destroyed while a batch is loading: the ads that still arrive reach no one
        inflater.load();
        // destroy runs before idle, so callbacks queued by the second load run only after it; the
        // events list must still hold just the first "loaded".
        inflater.destroy();
        idle();
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void appwallHasNoChannelClassSoEveryChannelFails() {
        // Only AdMob options are given, and no listener is set.
        AppwallAdInflater inflater = new AppwallAdInflater.Builder(activity)
                .setAdPlacementName("wall")
                .setAdMobOptions(AdMobNativeOptions.create())
                .build();
        inflater.load();
        // AppwallAdInflater's own onAdFailedToLoad swallows 100001 (no listener call, no log, no
        // reset), so the code itself cannot be seen. The index left past the last channel can only
        // come from load()'s all-failed branch: every channel was tried and none gave an ad.
        assertNull(inflater.getAd());
        // currentAdIndex reaches the priority list's size only when every channel was tried.
        assertEquals(inflater.getAdPriority().size(), inflater.currentAdIndex);
    }
}
