/*
 * One-time app startup entry. init sets a static flag, then initialises core services, event
 * logging, the converter key, the event bus, attribution and analytics, and ad mediation from a
 * map parsed out of a configured string. After that it starts the socket, heartbeat, reconnect and
 * billing singletons and a network-change receiver. The shorter overload calls the full one with
 * built-in values for the analytics key and attribution token. GSON is a single converter shared
 * through getGson.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.mediation.ManifestUtils;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.SocketManager;
import com.appsflyer.socket.SocketReconnector;
import com.appsflyer.socket.WebSocketClient;

import app.billing.BillingManager;
import app.billing.Heartbeat;
import app.events.EventBus;
import app.util.AppHelper;

import strings.StringDecoder;
import json.JsonConverter;

import java.util.Map;

public class GameSdk
{

    private static final JsonConverter GSON = new JsonConverter();
    /**
     * It is set before any step runs and never cleared. A second init therefore returns at once,
     * even if the first one threw partway.
     */
    private static boolean INITED = false;

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static JsonConverter getGson()
    {
        return GSON;
    }

    public static void init(Application application, boolean isDebug)
    {
        init(application, isDebug, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application application, boolean isDebug, String umAppKey, String adjustToken)
    {
        if (INITED)
        {
            return;
        }
        INITED = true;
        CoreInitializer.init(application);

        Events.setLogDebug(isDebug);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        String gsonKey = StringDecoder.decode(new byte[]{}, "");
        JsonConverter.initKey(gsonKey, false);

        EventBus.getInstance().init();

        // Events.init is called again later in this sequence by PublishSdk.init and
        // MediationSdk.init.
        Events.init(application);

        //Adjust
        AdjustSdk.init(application, adjustToken);
        PublishSdk.init(application, umAppKey); //友盟统计

        String adsReg = StringDecoder.decode(new byte[]{}, "");
        Map<String, String> adsMap = AppHelper.jsonToMap(adsReg);
        // A null map from jsonToMap skips ad setup and only logs an error. The remaining steps
        // still run.
        if (adsMap != null)
        {
            MediationSdk.init(application, adsMap);
        }
        else
        {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // These singletons start in this fixed order, after the analytics and ad SDKs are set up.
        WebSocketClient.getInstance().init();
        Heartbeat.getInstance().init();
        SocketManager.getInstance().init();
        SocketReconnector.getInstance().init();
        BillingManager.getInstance().init();

        // The receiver is not kept in any field; it is built with the application and then
        // dropped.
        new NetworkChangedReceiver(application);

        String metaDataKey = StringDecoder.decode(new byte[]{}, "");
        // Reads a manifest meta-data value and logs it at verbose level.
        String metaDataValue = ManifestUtils.getMetaData(application, metaDataKey);
        LogTools.v(TAG, StringDecoder.decode(new byte[]{}, "") + metaDataValue);
    }
}
