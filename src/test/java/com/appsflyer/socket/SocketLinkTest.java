/*
 * Checks the websocket link against the test server: sending an object, a login on every connect,
 * a reconnect one delay after a drop in the foreground, and a reconnect after a drop in the
 * background only once a connectivity broadcast arrives.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import java.util.concurrent.TimeUnit;
import messages.EchoMessage;
import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class SocketLinkTest {

    private static long logins() {
        // Counts the server messages that contain deviceInfo, so each connect adds exactly one.
        return World.server.received.stream().filter(m -> m.contains("deviceInfo")).count();
    }

    private static void drop() throws InterruptedException {
        // Events are cleared first, so the wait sees the CLOSED of this drop and not an earlier
        // one.
        World.events.clear();
        for (WebSocket conn : World.server.getConnections()) {
            conn.close();
        }
        World.await("closed", () -> World.events.contains(SocketConnection.State.CLOSED));
    }

    @Test
    public void sendsDeliversAndComesBack() throws Exception {
        ActivityController<Activity> activity = World.start();
        World.await("login", () -> logins() == 1);

        EchoMessage echo = new EchoMessage();
        echo.data.message = "hi";
        // sendObject is called again on each poll until it returns true.
        World.await("sent", () -> WebSocketClient.getInstance().sendObject(echo));
        World.await("echo", () -> World.serverGot("{\"type\":\"\",\"data\":{\"message\":\"hi\"}}"));
        World.await("time packet", () -> World.events.contains(app.events.EventType.PACKET_RECEIVED));

        // a drop in the foreground: the link comes back after a delay
        drop();
        ShadowLooper.idleMainLooper(SocketReconnector.RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        World.await("second login", () -> logins() == 2);

        // a drop in the background waits for the network
        activity.pause();
        drop();
        // Twice the reconnect delay plus half a second of real time pass with the app paused, and
        // still there is no third login.
        ShadowLooper.idleMainLooper(SocketReconnector.RECONNECT_DELAY_MS * 2, TimeUnit.MILLISECONDS);
        Thread.sleep(500);
        assertEquals(2, logins());
        // The connectivity broadcast reaches the network receiver registered at init and triggers
        // the third login.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        World.await("third login", () -> logins() == 3);
    }
}
