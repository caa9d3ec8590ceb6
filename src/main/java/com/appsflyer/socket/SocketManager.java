/*
 * Drives the login exchange on top of the socket events. When a connection reports OPEN, it sends
 * a REG_LOGIN report describing the device and user. Each received packet is then tried as a
 * ProductCatalog, and one carrying a non-empty uid becomes the session. Applying the session
 * updates UserSession, SdkSettings and RemoteConfig, logs through CallbackDispatcher, and
 * publishes CONNECTED and SYNC_REQUESTED.
 */
package com.appsflyer.socket;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.appsflyer.GameSdk;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.plugin.CallbackDispatcher;

import java.util.Locale;
import java.util.TimeZone;

import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;

import billing.store.ProductCatalog;

import messages.ReportMessage;

import protocol.ChannelNames;
import protocol.ObjectPacket;

import settings.RemoteConfig;
import settings.SdkSettings;
import settings.UserSession;

/**
 * Logs in when the link opens and keeps the session that the server sends back.
 */
public class SocketManager implements EventListener {
    private static final SocketManager instance = new SocketManager();

    /**
     * Set by sendLogin and reused in handleSession. Because the login goes out when the link
     * opens, it is already set when a reply arrives.
     */
    private String deviceId;

    public static SocketManager getInstance() {
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.PACKET_RECEIVED);
    }

    @Override
    public void onEvent(EventType type, Object context) {
        switch (type) {
            case SOCKET_STATE_CHANGED: {
                // Only OPEN matters here; CLOSED, and the CONNECTED state this class publishes
                // itself, are ignored.
                if (context == SocketConnection.State.OPEN) {
                    sendLogin();
                }
                break;
            }

            case PACKET_RECEIVED: {
                handleSession((ObjectPacket) context);
                break;
            }
        }
    }

    private void sendLogin() {
        Context context = AppContextHolder.getAppContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Locale locale = Locale.getDefault();
        // ANDROID_ID fills both device.id and user.deviceId in the report, and it later becomes
        // the settings' deviceKey.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ReportMessage report = new ReportMessage();
        report.type = ChannelNames.REG_LOGIN;

        ReportMessage.DeviceInfo device = report.data.deviceInfo;
        device.id = deviceId;
        device.locale = locale.toString();
        device.timeZone = TimeZone.getDefault().getID();
        device.country = locale.getCountry();
        device.language = locale.getLanguage();
        device.buildId = Build.ID;
        device.apiLevel = Build.VERSION.SDK_INT;
        device.manufacturer = Build.MANUFACTURER;
        device.dpi = metrics.densityDpi;

        ReportMessage.UserInfo user = report.data.userInfo;
        user.brand = Build.BRAND;
        user.model = Build.MODEL;
        user.deviceId = deviceId;
        user.osVersion = Build.VERSION.RELEASE;
        user.screenWidth = metrics.widthPixels;

        WebSocketClient.getInstance().sendObject(report);
    }

    private void handleSession(ObjectPacket packet) {
        ProductCatalog catalog;
        try {
            catalog = GameSdk.getGson().fromJson(packet.payload, ProductCatalog.class);
        } catch (RuntimeException e) {
            return;
        }
        // Every packet arrives here, not only the session reply. Packets that fail to parse, or
        // that lack data or a uid, are dropped without logging.
        if (catalog == null || catalog.data == null || TextUtils.isEmpty(catalog.data.uid)) {
            return;
        }

        ProductCatalog.CatalogEntry session = catalog.data;
        UserSession.getInstance().setSession(session);
        // The subscription and store parts are optional; when one is absent, the settings or
        // remote config keep their previous values.
        if (session.subscription != null) {
            SdkSettings.getInstance().settings.merge(session.subscription);
        }
        if (session.store != null) {
            RemoteConfig.getInstance().getConfig().data = session.store;
        }
        SdkSettings.getInstance().enabled = session.enabled;
        SdkSettings.getInstance().deviceKey = deviceId;

        CallbackDispatcher.getInstance().logEnabled(session.enabled);
        CallbackDispatcher.getInstance().logUserId(deviceId);

        // CONNECTED goes straight to the bus, so the SocketConnection's own state stays OPEN and
        // its isClosed remains false.
        EventBus.getInstance().publish(EventType.SOCKET_STATE_CHANGED, SocketConnection.State.CONNECTED);
        EventBus.getInstance().publish(EventType.SYNC_REQUESTED, null);
    }
}
