/*
 * Wraps one Java-WebSocket client for a single connection attempt and turns its callbacks into
 * EventBus events. Each state change is stored in a volatile field before its event is posted.
 * Each text message is parsed as an ObjectPacket before being posted, and text that does not parse
 * is logged and dropped. Listeners therefore run in the order the posts were made.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.GameSdk;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import app.events.EventBus;
import app.events.EventType;

import protocol.ObjectPacket;

/**
 * One link to the server. Its states and received packets are published on the main thread.
 */
public class SocketConnection {
    private static final String TAG = "appsflyer_SocketConnection";

    public enum State {
        CONNECTING,
        OPEN,
        CONNECTED,
        CLOSED
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final org.java_websocket.client.WebSocketClient client;
    /**
     * Null until connect is called, so a new connection counts as not closed. CONNECTED is never
     * set here; SocketManager publishes it directly.
     */
    private volatile State state;

    public SocketConnection(URI uri) {
        client = new org.java_websocket.client.WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                setState(State.OPEN);
            }

            @Override
            public void onMessage(String text) {
                deliver(text);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                setState(State.CLOSED);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "socket error: " + e);
            }
        };
    }

    public void connect() {
        // Set before connecting, so WebSocketClient's closed check already treats this link as in
        // use.
        setState(State.CONNECTING);
        client.connect();
    }

    public boolean isClosed() {
        return state == State.CLOSED;
    }

    public boolean send(String text) {
        if (!client.isOpen()) {
            return false;
        }
        client.send(text);
        return true;
    }

    private void setState(final State newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().publish(EventType.SOCKET_STATE_CHANGED, newState);
            }
        });
    }

    private void deliver(String text) {
        final ObjectPacket packet;
        try {
            packet = GameSdk.getGson().fromJson(text, ObjectPacket.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "not a packet: " + text);
            return;
        }
        // The raw text is kept on the packet so that listeners can parse it again as another type,
        // as SocketManager does for the session.
        packet.payload = text;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().publish(EventType.PACKET_RECEIVED, packet);
            }
        });
    }
}
