/*
 * Eager singleton that writes the library's debug and error messages to logcat under one tag. Each
 * call first checks whether the global AdInflater's options turn logging on.
 */
package ad.inflater;

import android.content.Context;
import android.util.Log;

/**
 * Debug logger of the library. Silent unless AdInflaterOptions.enableLogger(true) was set.
 */
public final class AdInflaterLogger {
    private static final String TAG = "AdInflater";
    private static final AdInflaterLogger instance = new AdInflaterLogger();

    private AdInflaterLogger() {
    }

    /**
     * The context may be null; it is not kept.
     */
    public static AdInflaterLogger getInstance(Context context) {
        return instance;
    }

    /**
     * Read fresh on every call, so a change to the options takes effect at once. A missing
     * AdInflater instance or options object means logging is off.
     */
    private boolean isEnabled() {
        AdInflater adInflater = AdInflater.getInstance();
        return adInflater != null && adInflater.getOptions() != null && adInflater.getOptions().isEnableLogger();
    }

    public void log(Throwable e) {
        if (isEnabled()) {
            // String.valueOf gives "null" for a null throwable instead of failing.
            Log.e(TAG, String.valueOf(e), e);
        }
    }

    public void log(String action, String label) {
        if (isEnabled()) {
            Log.d(TAG, action + " " + label);
        }
    }

    public void log(String adType, String channelName, String placementName, String event, String adUnitId, String label) {
        if (isEnabled()) {
            Log.d(TAG, "type=" + adType + " channel=" + channelName + " placement=" + placementName
                    + " event=" + event + " adUnitId=" + adUnitId + " " + label);
        }
    }
}
