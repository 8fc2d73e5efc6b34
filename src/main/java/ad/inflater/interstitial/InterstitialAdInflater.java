/*
 * Loads and shows an interstitial ad for the current channel. createAd loads the channel's ad and
 * options classes by name and builds the ad reflectively, passing this inflater as its listener,
 * so load, impression and dismiss callbacks come back here and are forwarded to the app listener.
 * show() displays a loaded ad at once unless the alert dialog option is on and the user has not
 * opted out. In that case it opens InterstitialAlertActivity and waits for that activity's local
 * "show_<placement>" broadcast. The receiver is unregistered before the ad is shown and on
 * destroy.
 */
package ad.inflater.interstitial;

import ad.inflater.AdInflaterLogger;
import ad.inflater.GenericAdInflater;
import ad.inflater.constant.Constant;
import ad.inflater.options.GenericOptions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Constructor;

public class InterstitialAdInflater extends GenericAdInflater<GenericInterstitialAd, InterstitialAdInflaterListener> implements InterstitialAdListener {

    public static class Builder extends GenericAdInflater.Builder<InterstitialAdInflater, Builder, InterstitialAdInflaterListener> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public InterstitialAdInflater build() {
            return new InterstitialAdInflater(this);
        }
    }

    /**
     * Registered by show() only while the alert is open. A broadcast that reports itself as an
     * initial sticky one is ignored, so only a live confirmation shows the ad.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast())
                return;
            showAd();
        }
    };

    /**
     * Set only when currentAd.show() returns without throwing, and cleared by reset().
     */
    public boolean isAdShowed = false;
    public final String TAG = "InterstitialAdInflater";


    private InterstitialAdInflater(Builder builder) {
        super(builder);
    }

    private void showAd() {
        try {
            // Unregistering first makes the receiver fire at most once per registration.
            // Exceptions are ignored because this path also runs when nothing was registered.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignore) {
        }
        try {
            // If show() throws, the error is logged and isAdShowed stays false.
            currentAd.show();
            isAdShowed = true;
        } catch (Exception e) {
            Log.e(TAG, "show: ", e);
        }
    }

    @Override
    public void destroy() {
        try {
            // Drops a pending confirmation receiver so a later broadcast cannot show the destroyed
            // ad.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignore) {
        }
        super.destroy();
    }

    @Override
    public String getEventPrefix(boolean showChannelName) {
        // For example, a channel named "net" gives "net_it_" when showChannelName is true, and
        // "it_" otherwise.
        return showChannelName ? this.channel.getName() + "_it_" : "it_";
    }

    public boolean isAdShowed() {
        return isAdShowed;
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd generic) {
        log(DISMISS);
        if (listener != null)
            listener.onAdDismissed(this);
    }

    @Override
    public void onAdImpression(GenericInterstitialAd generic) {
        log(IMPRESS);
        if (listener != null)
            listener.onAdImpression(this);
    }

    @Override
    public GenericInterstitialAd createAd() {
        try {
            // The configured ad class must declare a constructor taking exactly (Context, the
            // channel's options class, InterstitialAdListener), or createAd returns null.
            Class<? extends GenericInterstitialAd> classAds = (Class<? extends GenericInterstitialAd>) getContext().getClassLoader().loadClass(channel.getInterstitialClassName());
            Class<? extends GenericOptions> classOptions = (Class<? extends GenericOptions>) getContext().getClassLoader().loadClass(channel.getInterstitialOptionsClassName());

            Constructor<? extends GenericInterstitialAd> constructor = classAds.getDeclaredConstructor(Context.class, classOptions, InterstitialAdListener.class);
            // Returns null when this channel has no options entry or its entry is null. Any
            // reflection failure is logged and also yields null.
            if (!options.containsKey(channel)) return null;
            GenericOptions opt = options.get(channel);
            if (opt == null) return null;
            Object[] args = new Object[]{getContext(), opt, this};
            if (!constructor.isAccessible())
                constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
        return null;
    }

    @Override
    public void onAdLoaded(GenericInterstitialAd generic) {
        log(SUCCESS);
        if (listener != null)
            listener.onAdLoaded(this);
    }

    @Override
    public String getType() {
        return Constant.INTERSTITIAL;
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the shown flag so the next ad starts out unshown.
        isAdShowed = false;
    }

    public void show() {
        // Does nothing until an ad exists and reports it has loaded.
        if (currentAd == null || !currentAd.isAdLoaded()) {
            return;
        }

        // Shows directly when the user ticked don't-show-again, when no inflater options are set,
        // or when the alert is disabled.
        if (prefUtil.isDontShowAlertAgain() ||
                adInflaterOptions == null || !adInflaterOptions.isShowInterAlertDialog()) {
            showAd();
        } else {
            // The alert activity broadcasts back once the user confirms, which triggers showAd().
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(mMessageReceiver, new IntentFilter("show_" + getAdPlacementName()));

            Intent intent = new Intent(getContext(), InterstitialAlertActivity.class);
            // The activity prefixes this name with "show_", so it must match the filter registered
            // just above.
            intent.putExtra("ad_placement_name", getAdPlacementName());
            getContext().startActivity(intent);
        }
    }
}
