package sdk.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles the push messages of one "m_type", registered in IrisFirebaseMessagingService.handlers.
 */
public interface MessageHandler {
    void handle(Context context, RemoteMessage message);
}
