/*
 * Holds AdMob-specific settings for the native ad manager on top of the generic manager options:
 * test device ids and two enable flags, which default to an empty list and true. Setters return
 * this, so calls can be chained after create().
 */
package ad.inflater.channel.admob;

import ad.inflater.options.GenericNativeManagerOptions;

import java.util.Collections;
import java.util.List;

public class AdMobNativeManagerOptions extends GenericNativeManagerOptions<AdMobNativeManagerOptions> {

    /**
     * Collections.emptyList() is immutable, so callers must pass their own list through
     * setDeviceList rather than add to the default one.
     */
    public List<String> deviceList = Collections.emptyList();
    public boolean isEnabledAppInstall;
    public boolean isEnabledContent;

    public AdMobNativeManagerOptions() {
        isEnabledAppInstall = true;
        isEnabledContent = true;
    }

    public static AdMobNativeManagerOptions create() {
        return new AdMobNativeManagerOptions();
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public boolean isEnabledAppInstall() {
        return isEnabledAppInstall;
    }

    public boolean isEnabledContent() {
        return isEnabledContent;
    }

    /**
     * Stores the list reference itself; null is accepted, and AdMobNativeManagerAd's constructor
     * then adds no test devices.
     */
    public AdMobNativeManagerOptions setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
        return this;
    }

    public AdMobNativeManagerOptions setEnabledAppInstall(boolean enabledAppInstall) {
        isEnabledAppInstall = enabledAppInstall;
        return this;
    }

    public AdMobNativeManagerOptions setEnabledContent(boolean enabledContent) {
        isEnabledContent = enabledContent;
        return this;
    }

}
