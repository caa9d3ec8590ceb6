/*
 * Holds the current SocketConnection to the server named by the META_SERVER_URL meta-data. init
 * reads the app context, so it must run after that context is set. connect creates a fresh
 * SocketConnection whenever the previous one has closed. sendObject serializes a message with the
 * shared Gson and sends it on the current connection.
 */
package com.appsflyer.socket;

import android.util.Log;

import com.appsflyer.GameSdk;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.mediation.ManifestUtils;

import java.net.URI;

import protocol.Message;

/**
 * The SDK's link to its server, whose address the app's manifest names.
 */
public class WebSocketClient {
    private static final String TAG = "appsflyer_WebSocketClient";
    public static final String META_SERVER_URL = "com.appsflyer.socket.SERVER_URL";

    private static final WebSocketClient instance = new WebSocketClient();

    private URI serverUri;
    private SocketConnection connection;

    public static WebSocketClient getInstance() {
        return instance;
    }

    public void init() {
        String url = ManifestUtils.getMetaData(AppContextHolder.getAppContext(), META_SERVER_URL);
        if (url == null) {
            Log.e(TAG, "no server address in the manifest");
            return;
        }
        // URI.create throws on a malformed address. Without a successful init, serverUri stays
        // null and connect does nothing.
        serverUri = URI.create(url);
    }

    /**
     * Opens a link unless one is open or opening.
     */
    public synchronized void connect() {
        if (serverUri == null || (connection != null && !connection.isClosed())) {
            return;
        }
        connection = new SocketConnection(serverUri);
        connection.connect();
    }

    /**
     * @return whether the message went out
     */
    public boolean sendObject(Message<?> message) {
        // The field is read once, so a concurrent connect that swaps it cannot change the target
        // mid-call. The result is false when there is no connection or it is not open.
        SocketConnection current = connection;
        return current != null && current.send(GameSdk.getGson().toJson(message));
    }
}
