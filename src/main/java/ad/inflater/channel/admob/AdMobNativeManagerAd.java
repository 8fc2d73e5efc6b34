/*
 * Loads a batch of AdMob unified native ads for a native ad manager and reports events to a
 * NativeManagerAdListener. The constructor builds one AdRequest, including any test devices, and
 * every load() reuses it. load() builds a fresh AdLoader whose callbacks append each received ad
 * to nativeAdList and fire onAdLoaded once the loader stops reporting loading. isLoaded is cleared
 * at the start of each load and set when an ad of that batch arrives. destroy() nulls the loader
 * and the request, so ads that arrive after it are dropped.
 */
package ad.inflater.channel.admob;

import ad.inflater.Channel;
import ad.inflater.nativeadmanager.GenericNativeManagerAd;
import ad.inflater.nativeadmanager.NativeManagerAdListener;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.cl2;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.g5;
import com.google.android.gms.internal.ads.il2;
import com.google.android.gms.internal.ads.jk2;
import com.google.android.gms.internal.ads.nl2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.sn2;
import com.google.android.gms.internal.ads.yl2;

public class AdMobNativeManagerAd extends GenericNativeManagerAd<AdMobNativeAd> {

    /**
     * Null until the first load(), replaced on each load that is not blocked by one still in
     * flight, and nulled by destroy().
     */
    public AdLoader adLoader;
    public AdRequest adRequest;
    /**
     * True once at least one ad of the current batch has arrived; isAdLoaded() reports it.
     */
    public boolean isLoaded;

    public AdMobNativeManagerAd(Context context, AdMobNativeManagerOptions options, NativeManagerAdListener listener) {
        super(context, options, listener);
        // adNum comes from the options and is sent along with the request in load().
        adNum = options.getAdNum();
        isLoaded = false;
        AdRequest.Builder builder = new AdRequest.Builder();
        // A null or empty device list adds nothing; an id the builder rejects is printed and
        // skipped, so the remaining ids are still added.
        if (options.getDeviceList() != null && !options.getDeviceList().isEmpty()) {
            for (String device : options.getDeviceList()) {
                try {
                    builder.addTestDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adRequest = builder.build();
    }

    @Override
    public void load() {
        // If the previous loader still reports loading, this call returns without starting a new
        // batch; a failed check counts as not loading, so a new load proceeds.
        if (adLoader != null) {
            boolean loading;
            try {
                loading = adLoader.b.y();
            } catch (RemoteException e) {
                m_2.A3("Failed to check if ad is loading.", e);
                loading = false;
            }
            if (loading) {
                return;
            }
        }

        // Cleared before the new batch, so isAdLoaded() reports false until an ad from this batch
        // arrives.
        isLoaded = false;

        try {
            Context context = getContext();

            String adUnitId = options.getAdUnitId();
            m_2.m(context, "context cannot be null");
            cl2 adManager=nl2.j.b;
            fb adRendererBuilder = new fb();
            // throw null raises a NullPointerException, which the outer catch reports to the
            // listener with code 0.
            if (adManager == null) {
                throw null;
            }
            yl2 adRequestClient=(yl2) new il2(adManager,context, adUnitId, adRendererBuilder).b(context, false);

            // Click, failure and impression events are forwarded with this manager as the source;
            // a failure passes an empty message and the SDK's error code.
            AdListener  adRequestListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if(getListener()!=null){
                        getListener().onAdClicked(AdMobNativeManagerAd.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if(getListener()!=null){
                        getListener().onAdFailedToLoad(AdMobNativeManagerAd.this,getChannel(),"",i);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if(getListener()!=null){
                        getListener().onAdImpression(AdMobNativeManagerAd.this);
                    }
                }
            };
            try {
                // A failure to register either listener is only logged, and the load still goes
                // ahead.
                adRequestClient.i2(new jk2(adRequestListener));
            } catch (RemoteException e) {
                m_2.A3("Failed to set AdListener.", e);
            }

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // After destroy the loader and the list are gone, so a late ad is dropped.
                    if (adLoader == null) {
                        return;
                    }
                    isLoaded = true;

                    AdMobNativeAd ad = new AdMobNativeAd(getContext(), unifiedNativeAd);
                    // Each ad is appended to nativeAdList; load() itself never clears that list.
                    nativeAdList.add(ad);

                    boolean loading;
                    try {
                        loading = adLoader.b.y();
                    } catch (RemoteException e) {
                        m_2.A3("Failed to check if ad is loading.", e);
                        loading = false;
                    }

                    // Notify only once the whole batch has finished loading
                    if (!loading && getListener()!=null) {
                        // For a batch of three, onAdLoaded fires only on an arrival that finds
                        // loading false, so the listener hears once per batch when the loader
                        // reports loading until the last ad; a failed check counts as false and
                        // can fire it early.
                        getListener().onAdLoaded(AdMobNativeManagerAd.this);
                    }
                }

            };
            try {
                adRequestClient.A1(new g5(unifiedNativeAdLoadedListener));
            } catch (RemoteException e) {
                m_2.A3("Failed to add google native ad listener", e);
            }

            // Cleared first so that, if building the loader throws RemoteException, the null check
            // below stops the load instead of reusing the previous loader.
            adLoader=null;
            try {
                adLoader = new AdLoader(context, adRequestClient.M3());
            } catch (RemoteException e) {
                m_2.u3("Failed to build AdLoader.", e);
            }

            if (adLoader == null) {
                throw null;
            }

            // The request built in the constructor is sent with adNum; a failure to send is only
            // logged, so no failure callback fires in that case.
            sn2 adRequestParcel=adRequest.a;
            try {
                adLoader.b.y5(rk2.a(adLoader.a, adRequestParcel), adNum);
            } catch (RemoteException e) {
                m_2.u3("Failed to load ads.", e);
            }

        } catch (Exception e) {
            // Setup failures are printed and reported to the listener with code 0.
            e.printStackTrace();
            if (getListener() != null) {
                getListener().onAdFailedToLoad(this, getChannel(), e.getMessage(), 0);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        adRequest=null;
        // After destroy, adRequest is null, so a later load() fails inside the try; the listener
        // is null by then, so the failure is only printed.
        adLoader=null;
    }

    @Override
    public Channel getChannel() {
        return Channel.ADMOB;
    }

    @Override
    public boolean isAdLoaded() {
        // destroy() does not reset isLoaded, so this stays true after destroy() if an ad had
        // arrived.
        return isLoaded;
    }

}
