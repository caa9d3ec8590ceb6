/*
 * Receives Activity lifecycle callbacks and also holds the startup state set by init2. init2
 * points CallbackDispatcher at the host callback, records the activity, marks the SDK started and
 * initializes ads. The started flag gates CallbackDispatcher.replayState. The callbacks forward
 * create, resume, pause and destroy to the billing, Umeng analytics and AdjustSdk hooks, keep
 * AppState.inForeground current and publish resume and pause on EventBus. The first resume also
 * attaches a launch mask overlay.
 */
package com.appsflyer.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import strings.StringDecoder;

import app.billing.BillingManager;
import app.events.EventBus;
import app.events.EventType;
import app.util.LaunchMaskOverlay;

import com.appsflyer.AdjustSdk;
import com.appsflyer.AppState;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;

public class SdkLifecycle implements Application.ActivityLifecycleCallbacks {
    private static SdkLifecycle instance = new SdkLifecycle();
    /**
     * Set only by init2; later lifecycle callbacks do not update it.
     */
    public Activity activity = null;
    /**
     * Set by init2 and never cleared here.
     */
    public boolean started = false;
    /**
     * Makes the launch mask attach only once for this shared instance.
     */
    private boolean maskAttached = false;
    public boolean ready = false;

    public interface EventTracker {
        void track(String key, String event);
    }

    // Ensure that there is only one instance
    private SdkLifecycle() {
    }

    public static SdkLifecycle getInstance() {
        return instance;
    }

    /**
     * The delegate is swapped and started is set before ads are initialized, so AdFacade.init runs
     * with the dispatcher already targeting the host callback.
     */
    public void init2(Activity activity, EventCallback callback, ViewGroup viewGroup) {
        CallbackDispatcher.getInstance().setDelegate(callback);
        this.activity = activity;
        started = true;
        AdFacade.getInstance().init(activity, viewGroup);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Runs for every created activity, not just the first.
        BillingManager.getInstance().startBilling(activity);
    }

    public void onActivityStarted(@NonNull Activity activity) {

    }

    public void onActivityResumed(@NonNull Activity activity) {
        // The flag is set before APP_RESUMED is published, so subscribers that read AppState see
        // the new value.
        AppState.inForeground = true;

        // Publish App Resumed
        EventBus.getInstance().publish(EventType.APP_RESUMED, null);

        MobclickAgent.onResume(activity);
        AdjustSdk.onResume();
        BillingSdk.onResume(activity);

        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // Set to true even if attaching threw, so a failed attach is not retried on later resumes.
        if (!maskAttached) {
            try {
                // Uses the content view found from the window's decor view as the container for
                // the mask.
                LaunchMaskOverlay.getInstance().attachMask(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            maskAttached = true;
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // Mirrors resume, but BillingSdk gets no pause call.
        AppState.inForeground = false;

        // Publish App Paused
        EventBus.getInstance().publish(EventType.APP_PAUSED, null);

        MobclickAgent.onPause(activity);
        AdjustSdk.onPause();
    }

    public void onActivityStopped(@NonNull Activity activity) {

    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        // BillingSdk is told about each destroyed activity.
        BillingSdk.onDestroyed(activity);
    }
}
