/* Stand-in for the SDK's own backend, which can't be had: a WebSocket server on 127.0.0.1 at the
 * port that src/main/AndroidManifest.xml names. It keeps every message it receives, answers the
 * first message of each connection with a session (the starter's session data and a uid of its
 * own making) and every later message with the time; each packet it sends carries its clock, in
 * seconds, as data.time. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import protocol.ChannelNames;

public class BackendServer extends WebSocketServer {
    public static final int PORT = 18765;

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private final String sessionJson;
    private final CountDownLatch started = new CountDownLatch(1);
    private int users = 0;

    /**
     * @param sessionJson the session's fields, as a JSON object
     */
    public BackendServer(String sessionJson) {
        super(new InetSocketAddress("127.0.0.1", PORT));
        this.sessionJson = sessionJson;
        setReuseAddr(true);
    }

    /**
     * Starts listening and waits until it does.
     */
    public void startServing() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        received.add(message);
        if (conn.getAttachment() == null) {
            String uid = "user-" + (++users);
            conn.setAttachment(uid);
            JsonObject session = JsonParser.parseString(sessionJson).getAsJsonObject();
            session.addProperty("uid", uid);
            send(conn, ChannelNames.REG_LOGIN, session);
        } else {
            send(conn, ChannelNames.HEARTBEAT, new JsonObject());
        }
    }

    private void send(WebSocket conn, String type, JsonObject data) {
        data.addProperty("time", System.currentTimeMillis() / 1000L);
        JsonObject packet = new JsonObject();
        packet.addProperty("type", type);
        packet.add("data", data);
        conn.send(packet.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[Server] " + ex);
    }
}
