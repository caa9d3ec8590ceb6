/*
 * Reports each ad event from the MAX wrappers along two paths. Every event goes to Events with ad
 * type applovin, placement default and revenue 0. Impressions alone also become an AdImpression
 * event on the shared events logger.
 */
package com.anythink;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.events.Events;

public class AdEventReporter {

    public static void logAdEvent(String event, String format, MaxAd maxAd){
        String adType="applovin";
        String adUnitId=maxAd.getAdUnitId();
        String placement="default";
        Events.logAd(adType,format,adUnitId,placement,event,0.0F);

        Log.d("上报广告事件:",format);
        logImpression(event,format);
    }

    private static void logImpression(String event, String format) {
        // Nothing is logged until a logger has been set, so impressions before that point reach
        // only Events.
        if (AppContextHolder.getEventsLogger() == null) {
            return;
        }
        // Only impressions continue from here; any other event string stops after the Events call
        // above.
        if (!TextUtils.equals(event, "impression")) {
            return;
        }

        // video ads are reported as rewarded_video
        if (TextUtils.equals("video", format)) {
            format = "rewarded_video";
        }

        Bundle params = new Bundle();
        params.putString("ad_type", format);

        AppContextHolder.getEventsLogger().logEvent("AdImpression", params);
    }
}
