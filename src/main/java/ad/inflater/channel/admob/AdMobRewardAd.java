/*
 * Wraps an AdMob rewarded video ad. load() obtains a RewardedVideoAd for the context, installs a
 * listener that forwards SDK events to the RewardAdListener, then sends a request built from the
 * options' test devices and ad unit id. show() and isAdLoaded() both depend on the vh check a(),
 * so show() does nothing until that check passes. Calls into videoAd.a are made while holding
 * videoAd.c, and RemoteExceptions are logged rather than rethrown.
 */
package ad.inflater.channel.admob;

import ad.inflater.Channel;
import ad.inflater.reward.GenericRewardAd;
import ad.inflater.reward.RewardAdListener;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.ao2;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.nk2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.sn2;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.vh;

public class AdMobRewardAd extends GenericRewardAd<AdMobRewardOptions> {

    /**
     * Null until load() runs; show() and isAdLoaded() treat null as not loaded.
     */
    public RewardedVideoAd rewardedVideoAd;

    public AdMobRewardAd(Context context, AdMobRewardOptions options, RewardAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public void load() {
        // Each load() replaces the instance and registers the listener before sending the request,
        // so the listener is in place for that load's callbacks.
        rewardedVideoAd = ao2.f().b(getContext());

        // Opened is reported as a click, video started as an impression and closed as dismissed;
        // left-application and completed are ignored.
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(AdMobRewardAd.this);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (listener != null) {
                    listener.onAdClicked(AdMobRewardAd.this);
                }
            }

            @Override
            public void onRewardedVideoStarted() {
                if (listener != null) {
                    listener.onAdImpression(AdMobRewardAd.this);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (listener != null) {
                    listener.onAdDismissed(AdMobRewardAd.this);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                if (listener != null) {
                    listener.onRewarded(AdMobRewardAd.this);
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    // Failures carry an empty message and the SDK error code.
                    listener.onAdFailedToLoad(AdMobRewardAd.this, getChannel(), "", errorCode);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        };

        // Register the listener on the rewarded video ad and forward it to the remote ad if present
        vh videoAd = (vh) rewardedVideoAd;
        // The listener is stored and forwarded under the same lock that the request and show()
        // take below.
        synchronized (videoAd.c) {
            videoAd.d.e = rewardedVideoAdListener;
            // When videoAd.a is null, the listener is only stored on videoAd.d and nothing is
            // forwarded.
            if (videoAd.a != null) {
                try {
                    videoAd.a.W(videoAd.d);
                } catch (RemoteException e) {
                    m_2.G3("#007 Could not call remote method.", e);
                }
            }
        }

        // A new request is built on every load; a null or empty device list adds nothing, and a
        // rejected id is printed and skipped.
        AdRequest.Builder builder = new AdRequest.Builder();
        if (options.getDeviceList() != null && !options.getDeviceList().isEmpty()) {
            for (String device : options.getDeviceList()) {
                try {
                    builder.addTestDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AdRequest adRequest = builder.build();

        String adUnitId = getOptions().getAdUnitId();
        sn2 adRequestParcel = adRequest.a;
        // If videoAd.a is null, no request is sent and no failure callback fires, so the listener
        // hears nothing from this load.
        synchronized (videoAd.c) {
            if (videoAd.a != null) {
                try {
                    lh remoteAd = videoAd.a;
                    nk2 requestParcel = rk2.a(videoAd.b, adRequestParcel);
                    remoteAd.D4(new th(requestParcel, adUnitId));
                } catch (RemoteException e) {
                    m_2.G3("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public void show() {
        // When there is no instance or the check fails, show() returns quietly and reports nothing
        // to the listener.
        if (rewardedVideoAd != null && ((vh) rewardedVideoAd).a()) {
            vh videoAd = (vh) rewardedVideoAd;
            synchronized (videoAd.c) {
                if (videoAd.a != null) {
                    try {
                        videoAd.a.a0();
                    } catch (RemoteException e) {
                        m_2.G3("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public boolean isAdLoaded() {
        return rewardedVideoAd != null && ((vh) rewardedVideoAd).a();
    }

    @Override
    public Channel getChannel() {
        return Channel.ADMOB;
    }

}
