/*
 * Initializes Unity Ads with a game id; the Context passed in must be an Activity, or the cast
 * throws.
 */
package ad.inflater.channel.unity;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

public class UnityConfiguration {
    public static void initSdk(Context context, String channelGameId) {
        UnityAds.initialize((Activity) context, channelGameId);
    }
}
