/*
 * Lists the ad network channels, each with a lowercase text key that fromString matches without
 * regard to case. Static maps give, per ad format, the fully qualified class names of each
 * channel's ad, options and native mapper classes. Each getter looks the channel up in one map and
 * returns an empty string, never null, when the channel has no entry for that format. Which
 * formats a channel supports is therefore decided only by which maps contain it.
 */
package ad.inflater;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad network channel.
 */
@SuppressWarnings("ALL")
public enum Channel {

    FAN("fan"),
    ADMOB("admob"),
    MOPUB("mopub"),
    UNITY("unity"),
    INMOBI("inmobi"),
    DFP("dfp");

    /**
     * Holds the lowercase key, for example "admob" for ADMOB; getName returns this key, not the
     * constant's own name.
     */
    public String name;

    Channel(String name) {
        this.name = name;
    }

    /**
     * Scans the constants in declaration order; because equalsIgnoreCase returns false for null, a
     * null text also falls through to the exception, as does any unknown key.
     */
    public static Channel fromString(String text) {
        for (Channel channel : Channel.values()) {
            if (channel.getName().equalsIgnoreCase(text)) {
                return channel;
            }
        }
        throw new IllegalArgumentException("No constant with text " + text + " found!");
    }

    /**
     * Each map is an anonymous HashMap subclass filled by an instance initializer when the enum
     * class is initialized; banners have entries only for FAN and ADMOB.
     */
    public static final Map<Channel, String> bannerClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANBannerAd");
            put(ADMOB, "ad.inflater.channel.admob.AdMobBannerAd");
        }
    };

    public static final Map<Channel, String> bannerOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANBannerOptions");
            put(ADMOB, "ad.inflater.channel.admob.AdMobBannerOptions");
        }
    };

    /**
     * The only map with an entry for every one of the six constants.
     */
    public static final Map<Channel, String> interstitialClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANInterstitialAd");
            put(ADMOB, "ad.inflater.channel.admob.AdMobInterstitialAd");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubInterstitialAd");
            put(UNITY, "ad.inflater.channel.unity.UnityInterstitialAd");
            put(DFP, "ad.inflater.channel.dfp.DfpInterstitialAd");
            put(INMOBI, "ad.inflater.channel.inmobi.InMobiInterstitialAd");
        }
    };

    public static final Map<Channel, String> interstitialOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANInterstitialOptions");
            put(ADMOB, "ad.inflater.channel.admob.AdMobInterstitialOptions");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubInterstitialOptions");
            put(UNITY, "ad.inflater.channel.unity.UnityInterstitialOptions");
            put(DFP, "ad.inflater.channel.dfp.DfpInterstitialOptions");
            put(INMOBI, "ad.inflater.channel.inmobi.InMobiInterstitialOptions");
        }
    };

    /**
     * Every channel except UNITY, so UNITY.getNativeClassName() returns an empty string.
     */
    public static final Map<Channel, String> nativeClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANNativeAd");
            put(ADMOB, "ad.inflater.channel.admob.AdMobNativeAd");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubNativeAd");
            put(DFP, "ad.inflater.channel.dfp.DfpNativeAd");
            put(INMOBI, "ad.inflater.channel.inmobi.InMobiNativeAd");
        }
    };

    public static final Map<Channel, String> nativeOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANNativeOptions");
            put(ADMOB, "ad.inflater.channel.admob.AdMobNativeOptions");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubNativeOptions");
            put(DFP, "ad.inflater.channel.dfp.DfpNativeOptions");
            put(INMOBI, "ad.inflater.channel.inmobi.InMobiNativeOptions");
        }
    };

    /**
     * Holds only FAN, ADMOB and MOPUB; the other channels get an empty string from
     * getNativeManagerClassName.
     */
    public static final Map<Channel, String> nativeManagerClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANNativeManagerAd");
            put(ADMOB, "ad.inflater.channel.admob.AdMobNativeManagerAd");
            // MOPUB reuses its plain native ad class here, and its native options below.
            put(MOPUB, "ad.inflater.channel.mopub.MoPubNativeAd");
        }
    };

    public static final Map<Channel, String> nativeManagerOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANNativeManagerOptions");
            put(ADMOB, "ad.inflater.channel.admob.AdMobNativeManagerOptions");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubNativeOptions");
        }
    };

    /**
     * Has no entries, so getAppwallClassName returns an empty string for every channel; the
     * options map below is the same.
     */
    public static final Map<Channel, String> appwallClassNameMap = new HashMap<Channel, String>() {
        {

        }
    };

    public static final Map<Channel, String> appwallOptionsClassNameMap = new HashMap<Channel, String>() {
        {

        }
    };


    /**
     * Reward classes exist only for FAN, ADMOB and UNITY, and the options map below has the same
     * three keys.
     */
    public static final Map<Channel, String> rewardClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANRewardAd");
            put(ADMOB, "ad.inflater.channel.admob.AdMobRewardAd");
            put(UNITY, "ad.inflater.channel.unity.UnityRewardAd");
        }
    };

    public static final Map<Channel, String> rewardOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(FAN, "ad.inflater.channel.fan.FANRewardOptions");
            put(ADMOB, "ad.inflater.channel.admob.AdMobRewardOptions");
            put(UNITY, "ad.inflater.channel.unity.UnityRewardOptions");
        }
    };

    /**
     * Keyed by the same five channels as nativeClassNameMap, so every channel with a native class
     * also has a mapper class.
     */
    public static final Map<Channel, String> adMapperClassNameMap = new HashMap<Channel, String>() {
        {
            put(ADMOB, "ad.inflater.channel.admob.AdMobNativeAdMapper");
            put(FAN, "ad.inflater.channel.fan.FANNativeAdMapper");
            put(MOPUB, "ad.inflater.channel.mopub.MoPubNativeAdMapper");
            put(DFP, "ad.inflater.channel.dfp.DfpNativeAdMapper");
            put(INMOBI, "ad.inflater.channel.inmobi.InMobiNativeAdMapper");
        }
    };

    public String getName() {
        return name;
    }

    /**
     * containsKey guards the lookup so a missing entry yields an empty string; for example MOPUB
     * has no banner entry, so MOPUB.getBannerClassName() returns an empty string.
     */
    public String getBannerClassName() {
        return bannerClassNameMap.containsKey(this) ? bannerClassNameMap.get(this) : "";
    }

    public String getInterstitialClassName() {
        return interstitialClassNameMap.containsKey(this) ? interstitialClassNameMap.get(this) : "";
    }

    public String getNativeClassName() {
        return nativeClassNameMap.containsKey(this) ? nativeClassNameMap.get(this) : "";
    }

    public String getNativeManagerClassName() {
        return nativeManagerClassNameMap.containsKey(this) ? nativeManagerClassNameMap.get(this) : "";
    }

    public String getNativeOptionsClassName() {
        return nativeOptionsClassNameMap.containsKey(this) ? nativeOptionsClassNameMap.get(this) : "";
    }

    public String getNativeManagerOptionsClassName() {
        return nativeManagerOptionsClassNameMap.containsKey(this) ? nativeManagerOptionsClassNameMap.get(this) : "";
    }

    /**
     * Always returns an empty string, since the appwall map is never filled.
     */
    public String getAppwallClassName() {
        return appwallClassNameMap.containsKey(this) ? appwallClassNameMap.get(this) : "";
    }

    public String getAppwallOptionClassName() {
        return appwallOptionsClassNameMap.containsKey(this) ? appwallOptionsClassNameMap.get(this) : "";
    }

    public String getRewardClassName() {
        return rewardClassNameMap.containsKey(this) ? rewardClassNameMap.get(this) : "";
    }

    public String getRewardOptionClassName() {
        return rewardOptionsClassNameMap.containsKey(this) ? rewardOptionsClassNameMap.get(this) : "";
    }

    public String getInterstitialOptionsClassName() {
        return interstitialOptionsClassNameMap.containsKey(this) ? interstitialOptionsClassNameMap.get(this) : "";
    }

    public String getBannerOptionsClassName() {
        return bannerOptionsClassNameMap.containsKey(this) ? bannerOptionsClassNameMap.get(this) : "";
    }

    /**
     * Returns an empty string for UNITY, the only channel without a mapper entry.
     */
    public String getAdMapperClassName() {
        return adMapperClassNameMap.containsKey(this) ? adMapperClassNameMap.get(this) : "";
    }
}
