package app.common.core.store;

import android.content.Context;

/**
 * Process-wide holder of the application context, set once at start.
 */
public class ContextHolder {
    public static ContextHolder instance;

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
