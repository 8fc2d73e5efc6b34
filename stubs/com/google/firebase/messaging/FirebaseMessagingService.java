// Stand-in for Firebase's FirebaseMessagingService: g(String) = onNewToken, e(RemoteMessage) =
// onMessageReceived. A MESSAGING_EVENT intent's string extras are handed to e() as the data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import g.e.d.r.q;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void g(String token) {
    }

    public void e(q message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        data.put(key, (String) value);
                    }
                }
            }
            e(new q(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
