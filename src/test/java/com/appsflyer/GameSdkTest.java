/*
 * Checks what GameSdk.init sets up when called twice on the Robolectric application: the context
 * holder, Umeng encryption, a single network receiver, a server clock seeded from the device
 * clock, the heartbeat's subscription to packets on the event bus, and activity callbacks that
 * start billing when an activity is created.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import app.billing.Heartbeat;
import app.events.EventBus;
import app.events.EventType;
import com.appsflyer.billing.BillingSdk;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.umeng.commonsdk.UMConfigure;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import protocol.ObjectPacket;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @Test
    public void initStartsEveryPartOnce() {
        Application app = RuntimeEnvironment.getApplication();
        GameSdk.init(app, true);
        // The second init must not register a second receiver, which the count of 1 below checks.
        GameSdk.init(app, true);

        assertSame(app, AppContextHolder.getAppContext());
        // the hidden ads config is no JSON: the mediation is skipped
        assertTrue(ShadowLog.getLogsForTag("appsflyer_MediationSdk").isEmpty());
        assertTrue(UMConfigure.encryptEnabled);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver instanceof NetworkChangedReceiver);
        // The comparison is in whole seconds with a tolerance of 2, because the seeded clock and
        // this read of the device clock happen at slightly different moments.
        assertEquals(System.currentTimeMillis() / 1000, Heartbeat.getInstance().getServerTime() / 1000, 2);

        // the heartbeat listens on the event bus
        ObjectPacket packet = new ObjectPacket();
        packet.type = "";
        // The packet's time of 5 seconds must show up as 5000 ms, though it was published straight
        // to the bus and never went through a socket.
        packet.payload = "{\"data\":{\"time\":5}}";
        EventBus.getInstance().publish(EventType.PACKET_RECEIVED, packet);
        assertEquals(5000L, Heartbeat.getInstance().getServerTime());

        // the lifecycle callbacks are registered: a new activity starts billing
        Robolectric.buildActivity(Activity.class).create();
        assertTrue(BillingSdk.isBillingInitSuccess());
    }
}
