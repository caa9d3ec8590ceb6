/*
 * Starts Adjust with an app token and forwards the activity resume and pause calls. Debuggable
 * builds use the sandbox environment and all other builds use production.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.mediation.ManifestUtils;

public class AdjustSdk
{
    private static final String TAG = "appsflyer_AdjustSdk";

    public static void init(Application application, String appToken)
    {
        // A null or empty token logs an error and leaves Adjust unstarted.
        if (TextUtils.isEmpty(appToken)) {
            Log.e(TAG, "adjust token is empty");
            return;
        }
        String environment = ManifestUtils.isDebuggable(application)
                ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        Adjust.onCreate(new AdjustConfig(application, appToken, environment));
    }

    public static void onResume()
    {
        Adjust.onResume();
    }

    public static void onPause()
    {
        Adjust.onPause();
    }
}
