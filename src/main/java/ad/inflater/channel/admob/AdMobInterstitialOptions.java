package ad.inflater.channel.admob;

import ad.inflater.options.GenericOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Option object that holds configuration properties specifically for AdMob ads.
 */
public class AdMobInterstitialOptions extends GenericOptions<AdMobInterstitialOptions> {

    /**
     * List of test devices.
     */
    public List<String> deviceList = new ArrayList<>();

    /**
     * Create new instance of the option class.
     *
     * @return a new created instance of <code>AdMobInterstitialOptions</code>
     */
    public static AdMobInterstitialOptions create() {
        return new AdMobInterstitialOptions();
    }

    /**
     * Get test devices.
     *
     * @return list of test devices.
     */
    public List<String> getDeviceList() {
        // Returns the stored list itself. It may be null after setDeviceList(null), which load()
        // treats as no devices.
        return deviceList;
    }

    /**
     * Add a list of test devices.
     *
     * @param deviceList list of test devices.
     * @return current instance of <code>AdMobInterstitialOptions</code>
     */
    public AdMobInterstitialOptions setDeviceList(List<String> deviceList) {
        // The reference is kept, not copied. Later changes to the caller's list are seen at the
        // next load().
        this.deviceList = deviceList;
        return this;
    }
}
