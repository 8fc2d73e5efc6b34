/*
 * Lazily opens the private "premium_sub" preferences through the PremiumConfig subclass's context
 * and caches them.
 */
package app.premium;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PremiumBase {
    public SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        return prefs == null ? prefs = ((PremiumConfig) this).context.getSharedPreferences("premium_sub", Context.MODE_PRIVATE) : prefs;
    }
}
