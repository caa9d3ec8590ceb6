/*
 * Static holders for the application Context and a Facebook app-events logger, set by setup code
 * and read from anywhere. Both stay null until their setters run.
 */
package com.appsflyer.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.AppEventsLogger;

public class AppContextHolder {
    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null until setEventsLogger is called; callers of getEventsLogger must handle that.
     */
    private static AppEventsLogger eventsLogger = null;

    public static AppEventsLogger getEventsLogger() {
        return eventsLogger;
    }

    public static void setEventsLogger(AppEventsLogger logger) {
        eventsLogger = logger;
    }

}
