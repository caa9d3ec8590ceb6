/*
 * Feeds WebSocketClient.connect from two triggers. APP_RESUMED calls it at once. A CLOSED state
 * while AppState.inForeground is true posts one shared task on a main-thread handler, which calls
 * it RECONNECT_DELAY_MS later.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppState;

import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;

/**
 * Connects when the app comes to the foreground, and again after a drop while it is there.
 */
public class SocketReconnector implements EventListener {
    public static final long RECONNECT_DELAY_MS = 3000L;

    private static final SocketReconnector instance = new SocketReconnector();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            WebSocketClient.getInstance().connect();
        }
    };

    public static SocketReconnector getInstance() {
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.APP_RESUMED);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE_CHANGED);
    }

    @Override
    public void onEvent(EventType type, Object context) {
        switch (type) {
            case APP_RESUMED: {
                WebSocketClient.getInstance().connect();
                break;
            }

            case SOCKET_STATE_CHANGED: {
                // inForeground is read when the close arrives, so a close in the background waits
                // for the next APP_RESUMED.
                if (context == SocketConnection.State.CLOSED && AppState.inForeground) {
                    // Removing the task first keeps at most one retry pending. For example, closes
                    // at 0 ms and 1000 ms give a single attempt at 4000 ms.
                    handler.removeCallbacks(reconnectTask);
                    handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
                }
                break;
            }
        }
    }
}
