/*
 * Stores the application as the shared app context and registers SdkLifecycle for activity
 * lifecycle callbacks. Call it once, because each call registers those callbacks again.
 */
package com.appsflyer;

import android.app.Application;

import com.appsflyer.common.AppContextHolder;
import com.appsflyer.plugin.SdkLifecycle;

public class CoreInitializer
{
    public static void init(Application application)
    {
        AppContextHolder.setAppContext(application);
        application.registerActivityLifecycleCallbacks(SdkLifecycle.getInstance());
    }
}
