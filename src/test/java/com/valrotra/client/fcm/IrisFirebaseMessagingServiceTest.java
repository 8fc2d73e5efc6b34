/*
 * Robolectric tests of how IrisFirebaseMessagingService routes messages and tokens. An incoming
 * message must reach the handler registered in the static handlers map under its m_type data
 * value, and any other message is dropped. A new token must set the token_changed flag in the
 * fcm_token shared preferences. JUnit makes a new test instance per method, so each test gets its
 * own service from Robolectric. The handlers map is static and outlives each test, so
 * clearHandlers empties it after every test.
 */
package com.valrotra.client.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.common.core.store.ContextHolder;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IrisFirebaseMessagingServiceTest {
    /**
     * Collects every message a test handler receives, in arrival order.
     */
    private final List<RemoteMessage> received = new ArrayList<>();
    private final IrisFirebaseMessagingService service = Robolectric.setupService(IrisFirebaseMessagingService.class);

    private static RemoteMessage message(String type) {
        Map<String, String> data = new HashMap<>();
        // The title entry keeps the data non-empty even when type is null, so the no-type case
        // exercises a missing m_type key rather than empty data.
        data.put("title", "hello");
        if (type != null) {
            data.put("m_type", type);
        }
        return new RemoteMessage(data);
    }

    @After
    public void clearHandlers() {
        // Without this, a handler registered by one test would still receive messages in the next.
        IrisFirebaseMessagingService.handlers.clear();
    }

    @Test
    public void messageReachesHandlerOfItsType() {
        IrisFirebaseMessagingService.handlers.put("promo", (ctx, msg) -> received.add(msg));
        RemoteMessage msg = message("promo");
        service.onMessageReceived(msg);
        assertEquals(1, received.size());
        // assertSame checks that the handler got the very object passed to the service.
        assertSame(msg, received.get(0));
    }

    @Test
    public void messagesWithoutHandlerTypeOrDataAreDropped() {
        IrisFirebaseMessagingService.handlers.put("promo", (ctx, msg) -> received.add(msg));
        service.onMessageReceived(message("news"));
        service.onMessageReceived(message(null));
        service.onMessageReceived(new RemoteMessage(null));
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap()));
        assertTrue(received.isEmpty());
    }

    @Test
    public void newTokenReachesTokenManager() {
        android.content.SharedPreferences prefs = ContextHolder.instance.context
                .getSharedPreferences("fcm_token", Context.MODE_PRIVATE);
        // Clearing first stops a token_changed left true by an earlier run from making the
        // assertion pass; commit writes synchronously.
        prefs.edit().clear().commit();
        service.onNewToken("token-1");
        assertTrue(prefs.getBoolean("token_changed", false));
    }
}
