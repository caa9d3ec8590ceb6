/*
 * Sends ad events to Umeng with a fixed set of five attributes and can also log each one. The
 * context used for every send is set once by init.
 */
package com.appsflyer.events;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, sent to Umeng.
 */
public class Events
{
    private static final String TAG = "appsflyer_Events";

    private static Context context;
    private static boolean logDebug = false;

    public static void init(Context ctx)
    {
        // Only the first context is kept; later init calls have no effect.
        if (context == null) {
            context = ctx;
        }
    }

    public static void setLogDebug(boolean debug)
    {
        logDebug = debug;
    }

    public static void logAd(String adType, String format, String adUnitId, String placement, String event, float revenue)
    {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("ad_type", adType);
        attributes.put("format", format);
        attributes.put("ad_unit_id", adUnitId);
        attributes.put("placement", placement);
        attributes.put("revenue", revenue);
        MobclickAgent.onEventObject(context, event, attributes);

        // Debug logging stays off until setLogDebug(true) is called, and each log line shows the
        // event name followed by the attribute map.
        if (logDebug) {
            Log.d(TAG, event + " " + attributes);
        }
    }
}
