/*
 * Options for AdMob banner ads that add a list of test device ids to the common options; create
 * and the fluent setter let an instance be built in one chain.
 */
package ad.inflater.channel.admob;

import ad.inflater.options.GenericOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Option object that holds configuration properties specifically for AdMob ads.
 */
public class AdMobBannerOptions extends GenericOptions<AdMobBannerOptions> {

    public List<String> deviceList = new ArrayList<>();

    public static AdMobBannerOptions create() {
        return new AdMobBannerOptions();
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public AdMobBannerOptions setDeviceList(List<String> deviceList) {
        // The list is stored as given and may be null; AdMobBannerAd treats a null list and an
        // empty list the same way.
        this.deviceList = deviceList;
        return this;
    }
}
