/*
 * Sets up AppLovin MAX ad placements. init stores the app context, starts analytics events, gives
 * the rewarded, interstitial and banner singletons their unit ids, and logs them. It also creates
 * a Facebook app-events logger when the manifest holds a usable app id. initSdk is a separate step
 * that selects the max mediation provider and starts the AppLovin SDK with an Activity.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.mediation.ManifestUtils;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.events.Events;
import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

public class MediationSdk
{
    private static final String TAG = "appsflyer_MediationSdk";

    /**
     * The keys MAX_UNIT_ID_REWARD, MAX_UNIT_ID_INTERSTITIAL and MAX_UNIT_ID_BANNER pick the three
     * ids, and a missing key yields null. sdkAppId and sdkAppKey are always null on this path, and
     * adsMap itself must be non-null.
     */
    public static void init(Application application, Map<String, String> adsMap) {
        init(application,
        adsMap.get("MAX_UNIT_ID_REWARD"),
        adsMap.get("MAX_UNIT_ID_INTERSTITIAL"),
        adsMap.get("MAX_UNIT_ID_BANNER"),
        null,
        null
        );
    }

    public static void init(Application context,
                            String unitIdReward,
                            String unitIdInterstitial,
                            String unitIdBanner,
                            String sdkAppId,
                            String sdkAppKey)
    {
        // The manifest's debuggable flag decides how much is logged and whether AppLovin verbose
        // logging is switched on.
        boolean isDebug = ManifestUtils.isDebuggable(context);

        AppContextHolder.setAppContext(context);
        Events.init(context);//AnalyticsEvents

        AppsFlyerRewarded.getInstance().setUnitId(unitIdReward);
        AppsFlyerInterstitial.getInstance().setUnitId(unitIdInterstitial);
        AppsFlyerBanner.getInstance().setUnitId(unitIdBanner);

        Log.v(TAG, "MediationSdk_version: max 1.0.3");
        if(isDebug) {
            Log.v(TAG, "ads: reward: " +  unitIdReward + " interstitial: " + unitIdInterstitial + " banner: " + unitIdBanner + " appId: " + sdkAppId + " appKey: " + sdkAppKey);
            AppLovinSdk.getInstance( context ).getSettings().setVerboseLogging( true );
        } else {
            // In release builds, only the first five characters of the reward id are logged, and
            // only when the id is longer than six. For example, a 10-character id logs 5
            // characters, while a 6-character id logs nothing.
            if(!TextUtils.isEmpty(unitIdReward) && unitIdReward.length() > 6) {
                Log.v(TAG, "reward: " + unitIdReward.substring(0, 5));
            }
        }

        String facebookAppId = ManifestUtils.getMetaData(context, "com.facebook.sdk.ApplicationId");
        LogTools.v(TAG, "facebook_app_id: " + facebookAppId);

        // The logger is skipped when the meta-data is missing or empty, or when it is still the
        // literal placeholder [APP_ID].
        if(!TextUtils.isEmpty(facebookAppId) &&
                !TextUtils.equals(facebookAppId, "[APP_ID]") ) {
            AppContextHolder.setEventsLogger(AppEventsLogger.newLogger(context));
        }
    }

    /**
     * setMediationProvider runs before initializeSdk, so the provider is already set when
     * initialisation starts. Any exception thrown here is swallowed, and the completion callback
     * only logs.
     */
    public static void initSdk(final Activity activity)
    {
        try {
            AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
            AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    Log.v(TAG, "onSdkInitialized...");
                }
            } );
        } catch (Exception e) {
            // failures while starting the SDK are ignored
        }
    }
}
