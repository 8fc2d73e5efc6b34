/*
 * Collects app-wide ad settings through chained calls: which ad networks to start and with which
 * app ids, the logger and dialog switches, and the show limit. Each setter-style method sets its
 * fields and returns this, so a chain can start from create(). LimitOptions is a nested builder of
 * the same kind. It holds an enabled flag, a period with its time unit, and a count.
 */
package ad.inflater.options;

import java.util.concurrent.TimeUnit;

/**
 * isEnableLogger: show/hide logging while debugging, default false.
 * isShowNativeConfirmDialog: show/hide a dialog while clicking native ad, default false.
 * isShowInterAlertDialog: show/hide a dialog while closing an interstitial ad, default false.
 * LimitOptions: the limitation of showing ads, disabled by default.
 */
public final class AdInflaterOptions {
    /**
     * Network flags start false. Each one is set true only by its matching with method, and no
     * method sets it back to false.
     */
    public boolean isInitGad = false, isInitFAN = false, isInitInMobi = false, isInitUnity = false;
    /**
     * App ids start as empty strings, not null. The with methods store the given id as is, so
     * passing null leaves the flag set with a null id.
     */
    public String gadAppId, inMobiAppId, unityAppId;
    public boolean isEnableLogger, isShowNativeConfirmDialog, isShowInterAlertDialog;
    public LimitOptions limitOptions;

    public static AdInflaterOptions create() {
        return new AdInflaterOptions();
    }

    public AdInflaterOptions() {
        this.isInitGad = false;
        this.gadAppId = "";
        this.isInitFAN = false;
        this.isInitInMobi = false;
        this.isInitUnity = false;
        this.inMobiAppId = "";
        this.unityAppId = "";
        this.isEnableLogger = false;
        this.isShowNativeConfirmDialog = false;
        this.isShowInterAlertDialog = false;
        // Starts with a disabled limit of period 0 in hours and limit 0, so getLimitOptions is
        // never null unless limitOptions(null) is called.
        this.limitOptions = LimitOptions.create().enable(false);
    }

    public AdInflaterOptions enableLogger(boolean isEnableLogger) {
        this.isEnableLogger = isEnableLogger;
        return this;
    }

    public AdInflaterOptions withAdMob(String gadAppId) {
        this.isInitGad = true;
        this.gadAppId = gadAppId;
        return this;
    }

    /**
     * FAN takes no app id, so only its flag changes.
     */
    public AdInflaterOptions withFAN() {
        this.isInitFAN = true;
        return this;
    }

    public AdInflaterOptions withInMobi(String inMobiAppId) {
        this.isInitInMobi = true;
        this.inMobiAppId = inMobiAppId;
        return this;
    }

    public AdInflaterOptions withUnity(String unityAppId) {
        this.isInitUnity = true;
        this.unityAppId = unityAppId;
        return this;
    }

    public AdInflaterOptions showNativeConfirmDialog(boolean isShowNativeConfirmDialog) {
        this.isShowNativeConfirmDialog = isShowNativeConfirmDialog;
        return this;
    }

    public AdInflaterOptions showInterAlertDialog(boolean isShowInterAlertDialog) {
        this.isShowInterAlertDialog = isShowInterAlertDialog;
        return this;
    }

    /**
     * Replaces the whole limit object rather than merging values into it; passing null makes
     * getLimitOptions return null.
     */
    public AdInflaterOptions limitOptions(LimitOptions limitOptions) {
        this.limitOptions = limitOptions;
        return this;
    }

    public boolean isInitGad() {
        return isInitGad;
    }

    public boolean isInitFAN() {
        return isInitFAN;
    }

    public boolean isInitInMobi() {
        return isInitInMobi;
    }

    public boolean isInitUnity() {
        return isInitUnity;
    }

    public String getGadAppId() {
        return gadAppId;
    }

    public String getInMobiAppId() {
        return inMobiAppId;
    }

    public String getUnityAppId() {
        return unityAppId;
    }

    public boolean isEnableLogger() {
        return isEnableLogger;
    }

    public boolean isShowNativeConfirmDialog() {
        return isShowNativeConfirmDialog;
    }

    public boolean isShowInterAlertDialog() {
        return isShowInterAlertDialog;
    }

    public LimitOptions getLimitOptions() {
        return limitOptions;
    }

    /**
     * Values are stored without checks. For example, limit(5).period(1, TimeUnit.HOURS) keeps
     * limit 5, period 1 and unit HOURS, and nothing rejects a zero or negative period or limit.
     */
    public static class LimitOptions {
        public boolean isEnabled;
        public long period;
        public TimeUnit timeUnit;
        public int limit;

        public static LimitOptions create() {
            return new LimitOptions();
        }

        public LimitOptions() {
            isEnabled = false;
            period = 0;
            timeUnit = TimeUnit.HOURS;
            limit = 0;
        }

        /**
         * Only flips the flag. Period and limit keep their values, so enabling the defaults gives
         * period 0 and limit 0.
         */
        public LimitOptions enable(boolean isEnabled) {
            this.isEnabled = isEnabled;
            return this;
        }

        /**
         * The count and unit are kept apart. period(30, TimeUnit.MINUTES) stores 30 and MINUTES
         * and does no conversion to hours.
         */
        public LimitOptions period(long period, TimeUnit timeUnit) {
            this.period = period;
            this.timeUnit = timeUnit;
            return this;
        }

        public LimitOptions limit(int limit) {
            this.limit = limit;
            return this;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getPeriod() {
            return period;
        }

        public TimeUnit getTimeUnit() {
            return timeUnit;
        }

        public int getLimit() {
            return limit;
        }
    }
}
