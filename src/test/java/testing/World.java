/*
 * Builds a Robolectric world where a game starts the SDK against a local WebSocket backend, and
 * records what comes back. start fixes the device id, puts two billing products on sale, starts
 * the server with SESSION, subscribes one recorder to every event bus type, then initialises the
 * SDK and runs the activity through its lifecycle. Tests read the shared static lists heard and
 * events, and the server's received messages, then call await to pump the main looper until what
 * they expect arrives.
 */
package testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.ViewGroup;

import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;
import backend.BackendServer;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.GameSdk;
import com.appsflyer.plugin.EventCallback;
import com.appsflyer.plugin.SdkLifecycle;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A game that has started the SDK against the backend stand-in, as a host does. */
public final class World {
    /**
     * The server returns these fields, plus a uid it makes, as its first reply on each connection;
     * gold and vip_month match the SkuDetails that start adds, so a billing query finds them.
     */
    public static final String SESSION = "{\"enabled\":true,\"subscription\":{\"threshold\":100,\"items\":"
            + "[{\"id\":\"vip_month\",\"durationSeconds\":2000000000,\"orderId\":\"GPA.7\"}]},\"store\":{\"productLists\":"
            + "{\"inAppProducts\":[{\"product_id\":\"gold\"}],\"subscriptionProducts\":[{\"product_id\":\"vip_month\"}]},"
            + "\"scale\":{\"ratio\":30}}}";

    /** What reached the game's callback: "method [arguments as JSON]". */
    public static final List<String> heard = new CopyOnWriteArrayList<>();
    /** Event bus traffic: socket states, else event types. */
    public static final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Set only by start, so calling serverGot before start throws NullPointerException.
     */
    public static BackendServer server;

    public static ActivityController<Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The type strings must be inapp and subs, since the billing client returns a product only
        // when its type equals the queried type.
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        BillingClient.addProduct(new SkuDetails(
                "{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\",\"original_price\":\"$9.99\"}"));
        // Blocks for up to 10 s until the server reports it is listening.
        server = new BackendServer(SESSION);
        server.startServing();
        // An enum context, such as a socket state, is recorded itself; any other context records
        // the event type instead.
        EventListener recorder = (type, context) -> events.add(context instanceof Enum ? context : type);
        // Subscribing before GameSdk.init means events raised during init are recorded too.
        for (EventType type : EventType.values()) {
            EventBus.getInstance().subscribe(recorder, type);
        }
        GameSdk.init(app, true);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
        // The SDK gets the created activity, the recording callback and the activity's content
        // frame, before start and resume run.
        SdkLifecycle.getInstance().init2(activity.get(), recorder(),
                (ViewGroup) activity.get().findViewById(android.R.id.content));
        activity.start().resume().visible();
        return activity;
    }

    public static EventCallback recorder() {
        return (EventCallback) Proxy.newProxyInstance(World.class.getClassLoader(), new Class<?>[]{EventCallback.class},
                (proxy, method, args) -> {
                    // A call foo("x", 3) records "foo [\"x\",3]"; a method with no arguments gets
                    // null args, so it records "foo null".
                    heard.add(method.getName() + " " + GameSdk.getGson().toJson(args));
                    return null;
                });
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms sleep, about 10 s: idling runs work posted to the main thread,
        // and sleeping gives the socket thread time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The check after the loop fails the test with the message what when time ran out.
        assertTrue(what, condition.getAsBoolean());
    }

    public static boolean serverGot(String json) {
        // Exact string match on whole messages, so json must equal the client's text character for
        // character, field order included.
        return server.received.contains(json);
    }
}
