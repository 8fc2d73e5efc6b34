package sdk.push.fcm.token;

import android.content.Context;

import app.common.core.store.ContextHolder;

/**
 * Marks the push token as changed; there is no push server client to send it to.
 */
public final class FcmTokenManager {
    public static final FcmTokenManager instance = new FcmTokenManager();

    public void refreshToken() {
        ContextHolder.instance.context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
                .edit().putBoolean("token_changed", true).apply();
    }
}
