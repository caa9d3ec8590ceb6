/*
 * Checks the heartbeat against the test server: one message with an empty data object per interval
 * of main-looper time, and a server clock taken from the time field of incoming packets unless the
 * packet reports an error status.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import app.events.EventType;
import com.appsflyer.socket.SocketConnection;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void beatsEverySixSecondsAndTakesTheServerClock() throws Exception {
        World.start();
        World.await("session", () -> World.events.contains(SocketConnection.State.CONNECTED));
        int before = World.server.received.size();
        // Advancing the looper by exactly one interval must add exactly one message, which sits at
        // index before.
        ShadowLooper.idleMainLooper(Heartbeat.HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        World.await("heartbeat", () -> World.server.received.size() == before + 1);
        assertEquals("{\"type\":\"\",\"data\":{}}", World.server.received.get(before));

        // Packet time is in seconds and is kept in milliseconds: 1234 becomes 1234000.
        World.server.broadcast("{\"type\":\"\",\"data\":{\"time\":1234}}");
        World.await("time", () -> Heartbeat.getInstance().getServerTime() == 1234000L);
        World.events.clear();
        // A packet with statusCode 500 is still published as PACKET_RECEIVED, but its time of 99
        // is not taken, so the clock stays at 1234000.
        World.server.broadcast("{\"type\":\"\",\"statusCode\":\"500\",\"data\":{\"time\":99}}");
        World.await("error reply", () -> World.events.contains(EventType.PACKET_RECEIVED));
        assertEquals(1234000L, Heartbeat.getInstance().getServerTime());
    }
}
