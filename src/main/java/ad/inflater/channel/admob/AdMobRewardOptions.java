/*
 * Holds the test device ids for an AdMob rewarded ad on top of the generic options; AdMobRewardAd
 * reads them when it builds each request.
 */
package ad.inflater.channel.admob;

import ad.inflater.options.GenericOptions;

import java.util.ArrayList;
import java.util.List;

public class AdMobRewardOptions extends GenericOptions<AdMobRewardOptions> {

    public List<String> deviceList;

    public AdMobRewardOptions() {
        // Starts as an empty mutable ArrayList, so ids can be added through getDeviceList().
        deviceList = new ArrayList<String>();
    }

    public static AdMobRewardOptions create() {
        return new AdMobRewardOptions();
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the given list by reference; null is allowed, and AdMobRewardAd then adds no test
     * devices.
     */
    public AdMobRewardOptions setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
        return this;
    }

}
