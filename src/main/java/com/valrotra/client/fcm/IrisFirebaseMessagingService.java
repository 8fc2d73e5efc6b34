/*
 * Handles Firebase Cloud Messaging callbacks: a new token makes FcmTokenManager refresh, and each
 * data message is routed to the MessageHandler registered under its "m_type" value in the static
 * handlers map.
 */
package com.valrotra.client.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sdk.push.fcm.MessageHandler;
import sdk.push.fcm.token.FcmTokenManager;

import java.util.HashMap;
import java.util.Map;

public class IrisFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Static, so entries added anywhere in the process apply to every instance of this service.
	 */
	public static Map<String, MessageHandler> handlers = new HashMap<String, MessageHandler>();

	@Override
	public void onNewToken(String token) {
		// The token argument is not passed on, and FcmTokenManager.instance must already be set
		// when this runs.
		FcmTokenManager.instance.refreshToken();
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		// Dispatch requires a non-empty map from getData(). Messages with no map, an empty "m_type", or
		// no registered handler are dropped silently.
		if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {

			String messageType = remoteMessage.getData().get("m_type");

			if (!TextUtils.isEmpty(messageType) && handlers.containsKey(messageType)) {

				MessageHandler handler = handlers.get(messageType);
				if (handler != null) {
					handler.handle(this, remoteMessage);
				}

			}
		}

	}
}
