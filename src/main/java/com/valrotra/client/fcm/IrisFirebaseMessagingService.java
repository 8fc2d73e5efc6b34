package com.valrotra.client.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;

import g.e.d.r.q;
import sdk.push.fcm.MessageHandler;
import sdk.push.fcm.token.FcmTokenManager;

import java.util.HashMap;
import java.util.Map;

public class IrisFirebaseMessagingService extends FirebaseMessagingService {

	public static Map<String, MessageHandler> handlers = new HashMap<String, MessageHandler>();

	@Override
	public void g(String token) {
		// Any token change is passed to FcmTokenManager, and the token argument itself is not
		// used.
		FcmTokenManager.instance.refreshToken();
	}

	@Override
	public void e(q remoteMessage) {

		// Dispatch requires a non-empty map from c(). Messages with no map, an empty "m_type", or
		// no registered handler are dropped silently.
		if (remoteMessage.c() != null && remoteMessage.c().size() > 0) {

			String messageType = remoteMessage.c().get("m_type");

			if (!TextUtils.isEmpty(messageType) && handlers.containsKey(messageType)) {

				MessageHandler handler = handlers.get(messageType);
				if (handler != null) {
					handler.handle(this, remoteMessage);
				}

			}
		}

	}
}
