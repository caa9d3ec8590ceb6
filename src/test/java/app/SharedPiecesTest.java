/*
 * Checks shared pieces without the socket server: event bus delivery, the subscription item's
 * validity and equality, the subscription config merge, the JSON field names of a message, and the
 * crypto helpers. The cases read and write the same singletons that the rest of the SDK uses,
 * EventBus and Heartbeat.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.billing.Heartbeat;
import app.crypto.AndroidKeystoreCrypto;
import app.crypto.StringKeyCipher;
import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;
import billing.store.SubscriptionStore;
import com.appsflyer.GameSdk;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import messages.EchoMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    @Test
    public void eventBusCallsEachListenerOnce() {
        List<Object> got = new ArrayList<>();
        EventListener listener = (type, context) -> got.add(context);
        EventBus.getInstance().subscribe(listener, EventType.APP_PAUSED);
        // The same listener is subscribed twice and APP_RESUMED has no listener here, so exactly
        // one "a" is recorded: a repeated subscription does not double the calls.
        EventBus.getInstance().subscribe(listener, EventType.APP_PAUSED);
        EventBus.getInstance().publish(EventType.APP_PAUSED, "a");
        EventBus.getInstance().publish(EventType.APP_RESUMED, "b");
        assertEquals(Arrays.asList("a"), got);
    }

    @Test
    public void subscriptionRules() {
        // With the server time at 1000, a durationSeconds of 0 is valid, 1000 is not and 1001 is,
        // so the test pins the boundary of the check at exactly the set time.
        Heartbeat.getInstance().setServerTime(1000);
        SubscriptionStore.SubscriptionItem item = new SubscriptionStore.SubscriptionItem();
        item.id = "vip";
        assertTrue(item.isValid());
        item.durationSeconds = 1000;
        assertFalse(item.isValid());
        item.durationSeconds = 1001;
        assertTrue(item.isValid());
        SubscriptionStore.SubscriptionItem same = new SubscriptionStore.SubscriptionItem();
        same.id = "vip";
        // The two items differ in durationSeconds (1001 against 0) yet are equal, so equality goes
        // by id.
        assertEquals(item, same);
        same.id = "gold";
        assertNotEquals(item, same);

        SubscriptionStore.SubscriptionConfig config = new SubscriptionStore.SubscriptionConfig();
        config.limit = 3;
        config.threshold = 50;
        // The merged JSON holds only enabled and discount, so limit 3 and threshold 50 keep their
        // values while discount becomes 0.5 and enabled becomes true.
        config.merge(GameSdk.getGson().fromJson("{\"enabled\":true,\"discount\":0.5}",
                SubscriptionStore.SubscriptionConfig.class));
        assertEquals(3, config.limit);
        assertEquals(50f, config.threshold, 0);
        assertEquals(0.5f, config.discount, 0);
        assertTrue(config.enabled);
    }

    @Test
    public void jsonNamesFieldsAndRoundTrips() {
        EchoMessage echo = new EchoMessage();
        echo.data.message = "hi";
        String json = GameSdk.getGson().toJson(echo);
        // The type field is written even though it holds an empty value, and the nested data
        // object survives the round trip through the same Gson instance.
        assertEquals("{\"type\":\"\",\"data\":{\"message\":\"hi\"}}", json);
        assertEquals("hi", GameSdk.getGson().fromJson(json, EchoMessage.class).data.message);
    }

    @Test
    public void cryptoStopsOnItsHiddenNames() {
        // Both calls return null instead of throwing, while getting the keystore helper throws
        // under Robolectric.
        assertNull(StringKeyCipher.encrypt("text", ""));
        assertNull(StringKeyCipher.encrypt("text", "key"));
        assertThrows(Throwable.class, () -> AndroidKeystoreCrypto.getInstance(RuntimeEnvironment.getApplication()));
    }
}
