// Stand-in for Firebase's FirebaseMessagingService: g(String) = onNewToken, e(RemoteMessage) =
// onMessageReceived. With no FCM connection nothing calls them here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import g.e.d.r.q;

public class FirebaseMessagingService extends Service {

    public void g(String token) {
    }

    public void e(q message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
