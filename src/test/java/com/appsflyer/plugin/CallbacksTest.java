/*
 * Checks the callback dispatcher's gating and replay, the Unity and Cocos bridges, and that a
 * repeated error report reaches Umeng only once. Before init2, replayState gives the delegate only
 * an error and the Unity bridge sends nothing; after init2 on a Cocos activity, the replay gives
 * start, the enabled state and the stored item details, and both bridges reach their engines.
 */
package com.appsflyer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import app.cocos.CocosBridge;
import app.unity.UnityBridge;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.PublishSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import java.util.Arrays;
import java.util.Collections;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    @Test
    public void callbacksReachTheGameOnlyAfterInit2() {
        CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
        dispatcher.setDelegate(World.recorder());
        dispatcher.replayState();
        // Before init2 the replay holds only a logError call with an empty argument.
        assertEquals(Arrays.asList("logError [\"\"]"), World.heard);
        new UnityBridge().logEnabled(true);
        // The Unity bridge stays silent before init2: no message reaches the player.
        assertTrue(UnityPlayer.messages.isEmpty());

        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        SdkLifecycle.getInstance().init2(activity, World.recorder(),
                (ViewGroup) activity.findViewById(android.R.id.content));
        BillingItemDetails gold = new BillingItemDetails();
        gold.id = "gold";
        // Details handed to the dispatcher are kept and come back in the replay, after logStart
        // and logEnabled false.
        dispatcher.logIapItemDetails(Collections.singletonList(gold));
        World.heard.clear();
        dispatcher.replayState();
        assertEquals(Arrays.asList("logStart null", "logEnabled [false]", "logIapItemDetails [[{\"id\":\"gold\"}]]"),
                World.heard);

        new UnityBridge().logEnabled(true);
        // After init2 the Unity bridge delivers exactly one message, carrying the argument true.
        assertEquals(Arrays.asList(".(true)"), UnityPlayer.messages);
        new CocosBridge().logUserId("user-1");
        // The Cocos bridge hands the engine a script that equals the user id as given.
        assertEquals(Arrays.asList("user-1"), Cocos2dxJavascriptJavaBridge.scripts);
    }

    @Test
    public void sameErrorReportGoesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PublishSdk.init(app, "app-key");
        PublishSdk.reportError("crash at 1");
        // The repeated text is dropped and a different text goes through, in the order of the
        // calls.
        PublishSdk.reportError("crash at 1");
        PublishSdk.reportError("crash at 2");
        assertEquals(Arrays.asList("crash at 1", "crash at 2"), MobclickAgent.errors);
    }
}
