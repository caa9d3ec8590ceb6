/*
 * Runs the whole SDK as a host game would: the Robolectric application starts GameSdk, a local
 * backend serving SESSION, two store products and mediation, and the activity then starts the ad
 * SDK and joins through UnityBridge. Because Robolectric creates the application before the test's
 * activity, the server and the products exist by the time init2 opens the link. play() waits for
 * the session, uses each ad kind and a consume, prints the Unity messages and the server's
 * messages, then tears the activity and the server down.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.billing.BillingManager;
import app.unity.UnityBridge;
import backend.BackendServer;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.GameSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.plugin.SdkLifecycle;
import com.unity3d.player.UnityPlayer;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import settings.UserSession;

/**
 * The example game, playing the host's part under Robolectric: its Application starts the SDK
 * and the backend stand-in, its activity joins the SDK through the Unity bridge, and then it
 * plays. Run it with {@code mvn -q test -Dtest=ExampleGame}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGame.GameApplication.class)
public class ExampleGame {
    /** The session that the backend stand-in hands out: two products, a subscription item, an interstitial percentage. */
    static final String SESSION = "{\"enabled\":true,\"subscription\":{\"threshold\":100,\"items\":[{\"name\":\"VIP\","
            + "\"id\":\"vip_month\",\"durationSeconds\":2000000000,\"orderId\":\"GPA.3301-0007\"}]},\"store\":{\"productLists\":"
            + "{\"inAppProducts\":[{\"name\":\"Gold\",\"product_id\":\"gold_100\"}],"
            + "\"subscriptionProducts\":[{\"name\":\"VIP\",\"product_id\":\"vip_month\"}]}}}";

    /**
     * Static so that play() can read what the server received; it is set in
     * GameApplication.onCreate.
     */
    static BackendServer server;

    public static class GameApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // the device's id: Robolectric's device has none
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
            // The device id is set before the SDK starts.
            GameSdk.init(this, true);
            server = new BackendServer(SESSION);
            try {
                // Any failure to start the server or add the products is rethrown as an
                // IllegalStateException, so the application fails to start.
                server.startServing();
                // The product ids match SESSION's product lists: gold_100 as inapp at $0.99 and
                // vip_month as subs at $4.99.
                BillingClient.addProduct(new SkuDetails("{\"productId\":\"gold_100\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
                BillingClient.addProduct(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\"}"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Mediation gets its reward, interstitial and banner unit ids here, before any
            // activity exists.
            MediationSdk.init(this, "reward-unit", "interstitial-unit", "banner-unit", null, null);
        }
    }

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            setContentView(content);
            // The ad SDK is started with this activity before init2 joins the activity to the SDK.
            MediationSdk.initSdk(this);
            // UnityBridge is the game's delegate, so SDK callbacks end up in UnityPlayer.messages,
            // which play() prints.
            SdkLifecycle.getInstance().init2(this, new UnityBridge(), content);
        }
    }

    @Test
    public void play() throws Exception {
        // setup() drives the activity through create, start, resume and visible.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // A non-null uid shows that the login reply has been applied to UserSession.
        waitFor(() -> UserSession.getInstance().getSession().uid != null);
        System.out.println("Session: user " + UserSession.getInstance().getSession().uid);

        AdFacade.getInstance().showRewardedVideo("double_coins");
        AdFacade.getInstance().showInterstitialAd("level_end");
        AdFacade.getInstance().showBannerAd(Gravity.BOTTOM);
        AdFacade.getInstance().hideBannerAd();
        BillingManager.getInstance().consumeBillingIapPurchase("GPA.3301-0001");
        // The consume counts as done once a server message contains its order id.
        waitFor(() -> server.received.stream().anyMatch(m -> m.contains("GPA.3301-0001")));

        System.out.println("The game received " + UnityPlayer.messages.size() + " messages (object and method names are hidden strings):");
        for (String message : UnityPlayer.messages) {
            System.out.println("  " + message);
        }
        System.out.println("The server received:");
        for (String message : server.received) {
            System.out.println("  " + message);
        }
        // The activity is torn down before the server is stopped.
        game.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and then sleeping 20 ms, so at least 10
        // seconds of sleep in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition met during the last
        // round still passes.
        if (!condition.getAsBoolean()) {
            throw new IllegalStateException("the SDK did not answer in time");
        }
    }
}
