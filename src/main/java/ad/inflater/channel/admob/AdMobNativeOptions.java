/*
 * Carries the test device ids for a single AdMob native ad on top of the generic native options,
 * with a chainable setter.
 */
package ad.inflater.channel.admob;

import ad.inflater.options.GenericNativeOptions;

import java.util.ArrayList;
import java.util.List;

public class AdMobNativeOptions extends GenericNativeOptions<AdMobNativeOptions> {

    public List<String> deviceList;

    public AdMobNativeOptions() {
        // Starts as a mutable ArrayList, so ids can be added to the list that getDeviceList()
        // returns.
        deviceList = new ArrayList<String>();
    }

    public static AdMobNativeOptions create() {
        return new AdMobNativeOptions();
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    /**
     * Replaces the list by reference; a null list is stored as is.
     */
    public AdMobNativeOptions setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
        return this;
    }

}
