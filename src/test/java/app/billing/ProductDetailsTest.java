/*
 * Checks that once the session is up the game is told the store prices of both its in-app and its
 * subscription products, each item serialized as id, price, originalPrice and type.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Test
    public void connectedSessionGivesTheGameItsProductPrices() throws Exception {
        World.start();
        World.await("in-app details", () -> World.heard.contains(
                "logIapItemDetails [[{\"id\":\"gold\",\"price\":\"$0.99\",\"originalPrice\":\"$0.99\",\"type\":\"\"}]]"));
        // The subscription list is checked without waiting, so the test expects it to have arrived
        // by the time the in-app list has.
        assertTrue(World.heard.contains(
                "logSubscriptionItemDetails [[{\"id\":\"vip_month\",\"price\":\"$4.99\",\"originalPrice\":\"$9.99\",\"type\":\"\"}]]"));
    }
}
