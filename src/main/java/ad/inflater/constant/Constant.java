/*
 * Holds string constants in two groups: short codes for ad formats, and fully qualified class
 * names of per-network channel classes. Every member is a static final String initialized with a
 * literal, so the compiler copies each value into the code that reads it, and changing a value
 * means recompiling that code. Class names are kept as text, so nothing here ties this class to
 * those classes at compile time, and the compiler does not check that the names still match real
 * classes.
 */
package ad.inflater.constant;

public class Constant {
    /**
     * Two-letter codes, one per format named by its constant; the six codes are all different, so
     * a value maps back to a single name.
     */
    public static final String BANNER = "bn";
    public static final String INTERSTITIAL = "it";
    public static final String NATIVE = "nt";
    public static final String NATIVE_MANAGER = "nm";
    public static final String APPWALL = "aw";
    public static final String REWARD = "rw";
    /**
     * A three-letter value, unlike the format codes above, so it can never equal any of them.
     */
    public static final String ADS = "ads";

    /**
     * AdMob group: twelve names, each the package ad.inflater.channel.admob followed by a class
     * name, written out in full.
     */
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_BANNER_AD = "ad.inflater.channel.admob.AdMobBannerAd";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS = "ad.inflater.channel.admob.AdMobBannerOptions";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_CONFIGURATION = "ad.inflater.channel.admob.AdMobConfiguration";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD = "ad.inflater.channel.admob.AdMobInterstitialAd";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS = "ad.inflater.channel.admob.AdMobInterstitialOptions";
    /**
     * Across all groups, every name ending in Ad has a matching name ending in Options, and each
     * network with a native ad also lists a NativeAdMapper name.
     */
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_NATIVE_AD = "ad.inflater.channel.admob.AdMobNativeAd";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER = "ad.inflater.channel.admob.AdMobNativeAdMapper";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD = "ad.inflater.channel.admob.AdMobNativeManagerAd";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS = "ad.inflater.channel.admob.AdMobNativeManagerOptions";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS = "ad.inflater.channel.admob.AdMobNativeOptions";
    /**
     * Reward names appear only in the AdMob, Unity and FAN groups.
     */
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_REWARD_AD = "ad.inflater.channel.admob.AdMobRewardAd";
    public static final String AD_INFLATER_CHANNEL_ADMOB_AD_MOB_REWARD_OPTIONS = "ad.inflater.channel.admob.AdMobRewardOptions";

    /**
     * MoPub group: six names, with no banner, native-manager or reward entries.
     */
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_CONFIGURATION = "ad.inflater.channel.mopub.MoPubConfiguration";
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_INTERSTITIAL_AD = "ad.inflater.channel.mopub.MoPubInterstitialAd";
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_INTERSTITIAL_OPTIONS = "ad.inflater.channel.mopub.MoPubInterstitialOptions";
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_NATIVE_AD = "ad.inflater.channel.mopub.MoPubNativeAd";
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_NATIVE_AD_MAPPER = "ad.inflater.channel.mopub.MoPubNativeAdMapper";
    public static final String AD_INFLATER_CHANNEL_MOPUB_MO_PUB_NATIVE_OPTIONS = "ad.inflater.channel.mopub.MoPubNativeOptions";

    /**
     * Unity group: each of the five strings names one of the classes in ad.inflater.channel.unity,
     * so renaming or moving one of those classes means editing the matching string by hand.
     */
    public static final String AD_INFLATER_CHANNEL_UNITY_UNITY_CONFIGURATION = "ad.inflater.channel.unity.UnityConfiguration";
    public static final String AD_INFLATER_CHANNEL_UNITY_UNITY_INTERSTITIAL_AD = "ad.inflater.channel.unity.UnityInterstitialAd";
    public static final String AD_INFLATER_CHANNEL_UNITY_UNITY_INTERSTITIAL_OPTIONS = "ad.inflater.channel.unity.UnityInterstitialOptions";
    public static final String AD_INFLATER_CHANNEL_UNITY_UNITY_REWARD_AD = "ad.inflater.channel.unity.UnityRewardAd";
    public static final String AD_INFLATER_CHANNEL_UNITY_UNITY_REWARD_OPTIONS = "ad.inflater.channel.unity.UnityRewardOptions";

    /**
     * The DFP group has no configuration entry, only interstitial and native names.
     */
    public static final String AD_INFLATER_CHANNEL_DFP_DFP_INTERSTITIAL_AD = "ad.inflater.channel.dfp.DfpInterstitialAd";
    public static final String AD_INFLATER_CHANNEL_DFP_DFP_INTERSTITIAL_OPTIONS = "ad.inflater.channel.dfp.DfpInterstitialOptions";
    public static final String AD_INFLATER_CHANNEL_DFP_DFP_NATIVE_AD = "ad.inflater.channel.dfp.DfpNativeAd";
    public static final String AD_INFLATER_CHANNEL_DFP_DFP_NATIVE_AD_MAPPER = "ad.inflater.channel.dfp.DfpNativeAdMapper";
    public static final String AD_INFLATER_CHANNEL_DFP_DFP_NATIVE_OPTIONS = "ad.inflater.channel.dfp.DfpNativeOptions";
	/**
	 * The InMobi group has a configuration entry along with its interstitial and native names.
	 */
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_CONFIGURATION = "ad.inflater.channel.inmobi.InMobiConfiguration";
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_INTERSTITIAL_AD = "ad.inflater.channel.inmobi.InMobiInterstitialAd";
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_INTERSTITIAL_OPTIONS = "ad.inflater.channel.inmobi.InMobiInterstitialOptions";
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_NATIVE_AD = "ad.inflater.channel.inmobi.InMobiNativeAd";
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_NATIVE_AD_MAPPER = "ad.inflater.channel.inmobi.InMobiNativeAdMapper";
	public static final String AD_INFLATER_CHANNEL_INMOBI_IN_MOBI_NATIVE_OPTIONS = "ad.inflater.channel.inmobi.InMobiNativeOptions";

    /**
     * The FAN group is the widest here, with twelve names covering configuration, banner,
     * interstitial, native, native manager and reward.
     */
    public static final String AD_INFLATER_CHANNEL_FAN_FANCONFIGURATION = "ad.inflater.channel.fan.FANConfiguration";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_BANNER_AD = "ad.inflater.channel.fan.FANBannerAd";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_BANNER_OPTIONS = "ad.inflater.channel.fan.FANBannerOptions";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_INTERSTITIAL_AD = "ad.inflater.channel.fan.FANInterstitialAd";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS = "ad.inflater.channel.fan.FANInterstitialOptions";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_NATIVE_AD = "ad.inflater.channel.fan.FANNativeAd";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER = "ad.inflater.channel.fan.FANNativeAdMapper";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_NATIVE_OPTIONS = "ad.inflater.channel.fan.FANNativeOptions";
    public static final String AD_INFLATER_CHANNEL_FAN_FANNATIVE_MANAGER_AD = "ad.inflater.channel.fan.FANNativeManagerAd";
    public static final String AD_INFLATER_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS = "ad.inflater.channel.fan.FANNativeManagerOptions";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_REWARD_AD = "ad.inflater.channel.fan.FANRewardAd";
    public static final String AD_INFLATER_CHANNEL_FAN_FAN_REWARD_OPTIONS = "ad.inflater.channel.fan.FANRewardOptions";
}
