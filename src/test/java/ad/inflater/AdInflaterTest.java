/*
 * Checks AdInflater start-up. initialize keeps the options it was given and logs when AdMob
 * start-up completes; it refuses an activity context and an empty AdMob id, and it ignores later
 * calls. Unity is set up only when initUnitySdk gets an activity.
 */
package ad.inflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ad.inflater.options.AdInflaterOptions;

import com.unity3d.ads.UnityAds;

import com.google.android.gms.internal.ads.ao2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdInflaterTest extends AdTestBase {

    @Test
    public void initializeStartsAdMobAndUnityStartsFromAnActivity() throws Exception {
        // gameId is cleared through reflection so that this test's initUnitySdk call is what sets
        // it; afterwards it must equal the game id given in appOptions.
        Field gameId = UnityAds.class.getDeclaredField("gameId");
        gameId.setAccessible(true);
        gameId.set(null, null);
        // The stand-in's start-up state is static: an earlier test may have left it half started.
        ao2.f().d = false;
        ao2.f().e = false;
        ShadowLog.clear();
        AdInflaterOptions options = appOptions();
        restart(options);
        idle();
        assertSame(options, AdInflater.getInstance().getOptions());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Admob Ads initialization complete")));

        // With the application context, "video" must not become ready; with the activity, it must.
        AdInflater.getInstance().initUnitySdk(app);
        assertFalse(UnityAds.isReady("video"));
        AdInflater.getInstance().initUnitySdk(activity);
        assertTrue(UnityAds.isReady("video"));
        assertEquals("UNITY_GAME_ID_PLACEHOLDER", gameId.get(null));
    }

    @Test
    public void initializeRefusesOtherContextsAnEmptyAdMobIdAndLaterCalls() {
        // Clears the singleton so that initialize runs fresh. After each refused call the instance
        // is still null, so a failed start leaves no half-built instance behind.
        AdInflater.instance = null;
        assertThrows(RuntimeException.class, () -> AdInflater.initialize(activity, appOptions()));
        assertNull(AdInflater.getInstance());
        assertThrows(IllegalStateException.class, () -> AdInflater.initialize(app, AdInflaterOptions.create().withAdMob("")));
        assertNull(AdInflater.getInstance());

        // The first successful call wins: the second call with other options leaves the first
        // options in place.
        AdInflaterOptions first = AdInflaterOptions.create();
        AdInflater.initialize(app, first);
        AdInflater.initialize(app, appOptions());
        assertSame(first, AdInflater.getInstance().getOptions());
    }
}
