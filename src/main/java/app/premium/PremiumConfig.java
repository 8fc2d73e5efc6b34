/*
 * Process-wide holder for the premium preferences, created once and read to tell whether the
 * "key_ps" subscription flag is set.
 */
package app.premium;

import android.content.Context;
import android.util.Log;

public class PremiumConfig extends PremiumBase {

    public static PremiumConfig instance;

    public Context context;

    /**
     * Uses the application context when one exists, so the long-lived singleton does not hold the
     * caller's context.
     */
    public PremiumConfig(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * Never creates an instance, so it throws until getInstance has run once.
     */
    public static PremiumConfig requireInstance() {
        if (instance == null) {
            throw new NullPointerException("Create an instance first, plz!");
        }
        return instance;
    }

    /**
     * The context argument is ignored once an instance exists.
     */
    public static PremiumConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PremiumConfig.class) {
                if (instance == null) {
                    instance = new PremiumConfig(context);
                }
            }
        }
        return instance;
    }

    public boolean isNotSubscribed() {
        return !isSubscribed();
    }

    /**
     * Reads false until processPurchases has stored true.
     */
    public boolean isSubscribed() {
        boolean ps = getPrefs().getBoolean("key_ps", false);
        Log.i("PremiumConfig", "isSubscribed: " + ps);
        return ps;
    }
}
