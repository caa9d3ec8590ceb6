/*
 * Checks that after login the game receives the session's subscription items, each with id and
 * expireTime, together with an empty list of unconsumed items.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void syncGivesTheGameTheSessionsItems() throws Exception {
        World.start();
        // The subscription list is matched as an exact string, so both the field order and the
        // millisecond expiry value are part of the check.
        World.await("subscriptions", () -> World.heard.contains(
                "logSubscriptions [[{\"id\":\"vip_month\",\"expireTime\":2000000000000}]]"));
        // every item counts as a subscription: its hidden id prefix is empty
        assertTrue(World.heard.contains("logUnconsumedItems [[]]"));
    }
}
