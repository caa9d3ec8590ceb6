/*
 * Takes one activity through create, resume, pause and destroy after GameSdk.init and checks how
 * the registered activity callbacks drive the SDK. Billing starts on create and ends on destroy;
 * resume and pause publish bus events and flip both the app's foreground flag and Umeng's resumed
 * state. The launch mask covers the content on the first resume until its duration has passed.
 */
package com.appsflyer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.events.EventBus;
import app.events.EventType;
import app.util.LaunchMaskOverlay;
import com.android.unity.R;
import com.appsflyer.AppState;
import com.appsflyer.GameSdk;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void activityLifecycleDrivesTheSdk() {
        GameSdk.init(RuntimeEnvironment.getApplication(), true);
        EventBus.getInstance().subscribe((type, context) -> World.events.add(type), EventType.APP_RESUMED);
        EventBus.getInstance().subscribe((type, context) -> World.events.add(type), EventType.APP_PAUSED);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
        // Creating the activity alone starts billing, before init2 has been called.
        assertTrue(BillingSdk.isBillingInitSuccess());
        ViewGroup content = activity.get().findViewById(android.R.id.content);
        SdkLifecycle.getInstance().init2(activity.get(), World.recorder(), content);
        CallbackDispatcher.getInstance().logStart();
        // logStart is called after init2 so the recorder receives it, logged with null arguments.
        assertEquals("logStart null", World.heard.get(0));

        activity.start().resume().visible();
        assertEquals(EventType.APP_RESUMED, World.events.get(0));
        // Resume publishes APP_RESUMED as the first event and sets both the foreground flag and
        // Umeng's resumed state.
        assertTrue(AppState.inForeground && MobclickAgent.resumed);
        // the launch mask covers the content, then goes
        ImageView mask = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.launcher_mask, shadowOf(mask.getDrawable()).getCreatedFromResId());
        // Idling the main looper for the mask duration runs the removal, leaving the content with
        // no children.
        ShadowLooper.idleMainLooper(LaunchMaskOverlay.MASK_DURATION_MS, TimeUnit.MILLISECONDS);
        assertEquals(0, content.getChildCount());

        activity.pause();
        assertEquals(EventType.APP_PAUSED, World.events.get(1));
        assertFalse(AppState.inForeground || MobclickAgent.resumed);
        activity.resume();
        // A second resume does not bring the mask back.
        assertEquals(0, content.getChildCount());

        activity.pause().stop().destroy();
        // Destroying the activity ends billing.
        assertFalse(BillingSdk.isBillingInitSuccess());
    }
}
