/*
 * Loads one ad placement by trying a list of ad channels in order and moving to the next channel
 * when one is disabled or fails. A Builder collects the context, the options for each channel, the
 * priority list and the listener, and the constructor copies them. load() checks the placement
 * flag and a click-count cooldown, then creates ads until one has enabled options, and calls that
 * ad's load. The GenericAdListener callbacks log each event, forward it to the inflater listener,
 * and on failure either try the next channel or reset. currentAdIndex and channel form the shared
 * cursor into adPriority, and reset() rewinds it.
 */
package ad.inflater;

import ad.inflater.options.AdInflaterOptions;
import ad.inflater.options.GenericOptions;
import ad.inflater.util.PrefUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

abstract public class GenericAdInflater<T extends GenericAd, L extends GenericAdInflaterListener>
        implements GenericAdListener<T> {

    public static final String TAG = "AdInflater";

    /**
     * Inflater-level failure codes. Any of the three stops the fallback in onAdFailedToLoad and
     * resets to the first channel; ALL_FAIL and PLACEMENT_DISABLE also make log() use the prefix
     * for no ad available.
     */
    public static final int ERROR_CODE_ALL_FAIL = 100001;
    public static final int ERROR_CODE_PLACEMENT_DISABLE = 100002;
    public static final int ERROR_CODE_LIMITED = 100003;


    /**
     * Event names appended to the logged action string; this class itself sends only CLICK and
     * ERROR.
     */
    public final String SUCCESS = "success";
    public final String IMPRESS = "impress";
    public final String CLICK = "click";
    public final String DISMISS = "dismiss";
    public final String ERROR = "error";


    public T currentAd;
    public Channel initChannel;
    public List<Channel> adPriority;
    /**
     * Index into adPriority that dispatchChannel advances; it starts at 0 and assumes initChannel
     * is adPriority's first entry, which the Builder keeps true unless setChannel is called on its
     * own.
     */
    public int currentAdIndex = 0;
    public Channel channel;
    public L listener;
    /**
     * Held weakly, so getContext() may return null once the Context is collected; the constructor
     * then leaves prefUtil null, which turns off the click limit.
     */
    public WeakReference<Context> weakReference;
    public Map<Channel, GenericOptions> options;
    public String adPlacementName;
    public boolean isEnabled;
    public PrefUtil prefUtil;
    public AdInflaterOptions adInflaterOptions;

    public abstract T createAd();

    public abstract String getType();

    public abstract String getEventPrefix(boolean pIsAdAvailable);

    public GenericAdInflater(Context context) {
        this.weakReference = new WeakReference<>(context);
    }

    /**
     * Exceptions are logged rather than thrown, so a failure part way through leaves later fields
     * at their defaults. adInflaterOptions stays null when AdInflater has no instance, which also
     * turns off the limit check in load().
     */
    public GenericAdInflater(Builder builder) {
        try {
            this.weakReference = builder.weakReference;
            if (this.getContext() != null)
                prefUtil = PrefUtil.getInstance(getContext());
            if (AdInflater.getInstance() != null)
                adInflaterOptions = AdInflater.getInstance().getOptions();
            this.isEnabled = builder.isEnabled;
            this.options = builder.options;
            this.initChannel = builder.initChannel;
            this.adPriority = builder.adPriority;
            this.listener = (L) builder.listener;
            setChannel(initChannel);
            this.adPlacementName = builder.adPlacementName;

            if (TextUtils.isEmpty(adPlacementName))
                Log.e(TAG, "GenericAdInflater: AdPlacementName must be set");

        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
    }

    private void processAd() {
        this.currentAd = createAd();
    }

    public void setAdPlacementName(String adPlacementName) {
        this.adPlacementName = adPlacementName;
    }

    /**
     * Clears the ad's listener before destroying the ad, then drops this inflater's own listener;
     * unlike releaseListener, the ad itself is torn down.
     */
    public void destroy() {
        if (currentAd != null) {
            currentAd.setListener(null);
            currentAd.destroy();
        }
        setListener(null);
    }


    /**
     * Pre-increments before the bounds check. With [ADMOB, FAN] and index 0, the first call moves
     * to FAN and returns true; the next call sets the index to 2 and returns false, and the index
     * stays past the end until reset().
     */
    public boolean dispatchChannel() {
        if (++currentAdIndex >= adPriority.size())
            return false;
        setChannel(adPriority.get(currentAdIndex));

        return true;
    }

    public T getAd() {
        return currentAd;
    }

    public String getAdPlacementName() {
        return adPlacementName;
    }

    public List<Channel> getAdPriority() {
        return adPriority;
    }

    public Channel getChannel() {
        return channel;
    }

    public Context getContext() {
        return (weakReference != null) ? weakReference.get() : null;
    }

    public Channel getInitChannel() {
        return initChannel;
    }

    public L getListener() {
        return listener;
    }

    public boolean isAdLoaded() {
        return currentAd != null && currentAd.isAdLoaded();
    }

    /**
     * A disabled placement or an active cooldown reports failure through onAdFailedToLoad without
     * creating an ad, and exceptions are logged instead of thrown.
     */
    public void load() {
        try {
            if (!isEnabled) {
                onAdFailedToLoad(currentAd, channel, "This ad placement is disabled", ERROR_CODE_PLACEMENT_DISABLE);
                return;
            }

            if ((adInflaterOptions != null) && (prefUtil != null)) {
                AdInflaterOptions.LimitOptions limitOptions = adInflaterOptions.getLimitOptions();
                if (limitOptions.isEnabled()) {
                    long limitedTime = prefUtil.getLastLimitedTime();
                    long allowTime = limitOptions.getTimeUnit().toMillis(limitOptions.getPeriod());
                    // allowTime is the configured period in milliseconds. With period 1 in
                    // TimeUnit.HOURS it is 3,600,000, so loads fail with ERROR_CODE_LIMITED until
                    // an hour after onAdClicked stamped the limit time.
                    if (System.currentTimeMillis() - limitedTime < allowTime) {
                        onAdFailedToLoad(currentAd, channel, "Ad limited", ERROR_CODE_LIMITED);
                        return;
                    }
                }
            }


            // createAd may return null or an ad whose options are disabled; validateAd rejects
            // both, and each rejection moves to the next channel until one passes or the list runs
            // out.
            processAd();
            while (true) {
                if (validateAd())
                    break;
                if (!dispatchChannel()) {
                    onAdFailedToLoad(currentAd, channel, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);
                    return;
                }
                processAd();
            }

            currentAd.load();

        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
    }


    /**
     * ************************* log ***************************
     **/

    public void log(String pEvent) {
        log(pEvent, null, 0);
    }


    /**
     * The action is prefix + placement + "_" + event. An appwall ALL_FAIL on placement "home"
     * gives "aw_home_error" with label "errorMessage: All ads channel are disabled/failed to load
     * - errorCode: 100001". The one-argument overload passes code 0, which counts as ad available.
     */
    public void log(String pEvent, String errorMessage, int errorCode) {
        boolean isAdAvailable = errorCode != ERROR_CODE_ALL_FAIL && errorCode != ERROR_CODE_PLACEMENT_DISABLE;
        String action = getEventPrefix(isAdAvailable) + adPlacementName + "_" + pEvent;
        String label = "";
        if (errorMessage != null)
            label = "errorMessage: " + errorMessage + " - errorCode: " + errorCode;
        AdInflaterLogger.getInstance(getContext()).log(action, label);

        String adUnitId = "";
        // The ad unit id is sent only when an ad exists and its options carry a non-empty id;
        // otherwise an empty string is sent.
        if ((currentAd != null) && (!TextUtils.isEmpty(currentAd.getOptions().getAdUnitId())))
            adUnitId = currentAd.getOptions().getAdUnitId();
        AdInflaterLogger.getInstance(getContext()).log(getType(), channel.getName(), adPlacementName, pEvent, adUnitId, label);

    }

    /**
     * ************************* override ***************************
     **/

    @Override
    public void onAdClicked(T ad) {
        // Counts clicks in preferences. When the count reaches the limit, it stores the current
        // time, which starts load()'s cooldown, and zeroes the count. With limit 3, the third
        // click stamps the time.
        if (prefUtil != null && adInflaterOptions != null && adInflaterOptions.getLimitOptions().isEnabled()) {
            int limit = adInflaterOptions.getLimitOptions().getLimit();
            int currentLimitCount = prefUtil.getCurrentLimitCount() + 1;
            prefUtil.setCurrentLimitCount(currentLimitCount);
            if (currentLimitCount >= limit) {
                prefUtil.setLastLimitedTime(System.currentTimeMillis());
                prefUtil.setCurrentLimitCount(0);
            }
        }
        log(CLICK);
        if (listener != null)
            listener.onAdClicked(this);
    }

    @Override
    public void onAdFailedToLoad(T ad, Channel channel, String errorMessage, int errorCode) {
        // The listener is notified before any fallback, so it sees each channel's failure and, if
        // every channel fails, one more call with ERROR_CODE_ALL_FAIL.
        log(ERROR, errorMessage, errorCode);
        if (listener != null)
            listener.onAdFailedToLoad(this, channel, errorMessage, errorCode);

        if ((errorCode == ERROR_CODE_ALL_FAIL) || (errorCode == ERROR_CODE_PLACEMENT_DISABLE) || (errorCode == ERROR_CODE_LIMITED)) {
            reset();
            return;
        }

        // Any other code means only the current channel failed. When no channel is left, the
        // recursive call arrives with ALL_FAIL, which logs it, notifies the listener and resets.
        if (dispatchChannel())
            load();
        else
            onAdFailedToLoad(ad, channel, "All ads channel are disabled/failed to load", ERROR_CODE_ALL_FAIL);

    }

    /**
     * Detaches both listeners but keeps the ad alive, unlike destroy().
     */
    public void releaseListener() {
        listener = null;
        if (currentAd != null)
            currentAd.setListener(null);
    }

    public void reload() {
        reset();
        load();
    }

    /**
     * Rewinds the cursor so the next load() starts again from initChannel.
     */
    public void reset() {
        currentAdIndex = 0;
        setChannel(initChannel);
    }

    public void setChannel(Channel channel) {
        try {
            this.channel = channel;
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
    }

    public void setListener(L listener) {
        this.listener = listener;
    }


    /**
     * An ad counts as usable only when it was created and its per-channel options are enabled;
     * load() is still called on it afterwards.
     */
    public boolean validateAd() {
        return (currentAd != null) && (currentAd.getOptions().isEnabled());
    }


    /**
     * The self-typed parameter B lets each setter return the concrete builder, so calls chain
     * without casts at the call site.
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<M extends GenericAdInflater, B extends Builder<M, B, L>, L extends GenericAdInflaterListener> {

        public WeakReference<Context> weakReference;
        public Map<Channel, GenericOptions> options;

        public boolean isEnabled;
        public Channel initChannel;
        public List<Channel> adPriority;
        public L listener;
        public String adPlacementName;

        /**
         * Throws, so a builder can only be made through the Context constructor.
         */
        public Builder() {
            throw new RuntimeException("Can not create Builder!");
        }

        /**
         * Defaults: enabled, priority ADMOB then FAN, the first entry as the initial channel, and
         * an empty placement name that the inflater constructor logs as an error.
         */
        public Builder(Context context) {
            weakReference = new WeakReference<Context>(context);
            isEnabled = true;
            options = new HashMap<>();
            adPriority = new ArrayList<Channel>() {{
                add(Channel.ADMOB);
                add(Channel.FAN);
            }};
            initChannel = adPriority.get(0);
            adPlacementName = "";
        }


        public abstract M build();


        /**
         * Options are keyed by channel, so a second call for the same channel replaces the first.
         */
        public <T extends GenericOptions> B setAdMobOptions(T options) {
            this.options.put(Channel.ADMOB, options);
            return (B) this;
        }


        public B setAdPlacementName(String adPlacementName) {
            this.adPlacementName = adPlacementName;
            return (B) this;
        }

        /**
         * Parses comma-separated channel names after trimming each one. Names that
         * Channel.fromString rejects are logged and skipped. An empty string or a list with no
         * valid names keeps the previous priority.
         */
        public B setAdPriority(String adPriority) {
            if (!adPriority.isEmpty()) {
                LinkedList<Channel> channelList = new LinkedList<>();
                for (String channel : adPriority.split(",")) {
                    try {
                        channelList.add(Channel.fromString(channel.trim()));
                    } catch (Exception e) {
                        AdInflaterLogger.getInstance(weakReference.get()).log(e);
                    }
                }

                if (channelList.size() > 0) {
                    this.adPriority = channelList;
                    // Also moves the initial channel to the first parsed entry; a later setChannel
                    // call overrides it and can desynchronise it from currentAdIndex.
                    setChannel(channelList.get(0));
                }
            }

            return (B) this;
        }

        public B setChannel(Channel channel) {
            this.initChannel = channel;
            return (B) this;
        }

        public <T extends GenericOptions> B setDfpOptions(T options) {
            this.options.put(Channel.DFP, options);
            return (B) this;
        }

        public B setEnabled(boolean enabled) {
            this.isEnabled = enabled;
            return (B) this;
        }

        public <T extends GenericOptions> B setFANOptions(T options) {
            this.options.put(Channel.FAN, options);
            return (B) this;
        }

        public <T extends GenericOptions> B setInMobiOptions(T options) {
            this.options.put(Channel.INMOBI, options);
            return (B) this;
        }

        public B setListener(L listener) {
            this.listener = listener;
            return (B) this;
        }

        public <T extends GenericOptions> B setUnityOptions(T options) {
            this.options.put(Channel.UNITY, options);
            return (B) this;
        }

    }
}
