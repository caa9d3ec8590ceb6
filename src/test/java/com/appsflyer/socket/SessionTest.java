/*
 * Checks what the login exchange with the test server leaves behind: the login message carries the
 * device id, and the session in the reply fills UserSession, SdkSettings and RemoteConfig and is
 * passed to the game as enabled and user id calls. SYNC_REQUESTED follows CONNECTED, and a later
 * packet without a uid changes neither the session nor the enabled flag.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.billing.Heartbeat;
import app.events.EventType;
import billing.store.ProductCatalog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.RemoteConfig;
import settings.SdkSettings;
import settings.UserSession;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void loginBringsTheSessionToSettingsAndGame() throws Exception {
        World.start();
        World.await("session", () -> World.events.contains(SocketConnection.State.CONNECTED));

        // The first message the server receives is the login, so the device id is checked there.
        assertTrue(World.server.received.get(0).contains("\"deviceId\":\"device-1\""));
        ProductCatalog.CatalogEntry session = UserSession.getInstance().getSession();
        assertEquals("user-1", session.uid);
        assertEquals(100f, SdkSettings.getInstance().getPercentage(), 0);
        // After login, limit holds Integer.MIN_VALUE.
        assertEquals(-2147483648, SdkSettings.getInstance().settings.limit);
        assertEquals("device-1", SdkSettings.getInstance().deviceKey);
        assertEquals(30f, RemoteConfig.getInstance().getInterstitialInterval(), 0);
        assertTrue(World.heard.contains("logEnabled [true]"));
        assertTrue(World.heard.contains("logUserId [\"device-1\"]"));
        int connected = World.events.indexOf(SocketConnection.State.CONNECTED);
        // SYNC_REQUESTED must be the very next event after CONNECTED.
        assertEquals(EventType.SYNC_REQUESTED, World.events.get(connected + 1));

        // a packet without a uid leaves the session alone
        World.server.broadcast("{\"type\":\"\",\"data\":{\"enabled\":false,\"time\":7}}");
        // Waiting for the clock to read 7000 ms proves the packet has been handled before checking
        // that its enabled false was not applied.
        World.await("packet", () -> Heartbeat.getInstance().getServerTime() == 7000L);
        assertSame(session, UserSession.getInstance().getSession());
        assertTrue(SdkSettings.getInstance().enabled);
    }
}
