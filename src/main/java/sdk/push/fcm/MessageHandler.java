package sdk.push.fcm;

import android.content.Context;

import g.e.d.r.q;

/**
 * Handles the push messages of one "m_type", registered in IrisFirebaseMessagingService.handlers.
 */
public interface MessageHandler {
    void handle(Context context, q message);
}
