/*
 * Registers itself with the application when constructed. On each connectivity broadcast whose
 * active network is connected, it asks the shared WebSocketClient to connect.
 */
package com.appsflyer.socket;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connects when the network comes back.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Application application) {
        // Each new instance registers one more receiver.
        application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Repeated broadcasts do no harm, because connect returns early while a link is open
            // or opening.
            WebSocketClient.getInstance().connect();
        }
    }
}
