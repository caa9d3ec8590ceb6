/*
 * Checks the report of purchases that already exist when the session starts: the in-app purchase
 * reaches the server with its order id as appId, its token as appKey and the package name, while
 * the subscription purchase sends nothing.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.socket.SocketConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    @Test
    public void ownedInAppPurchaseGoesToTheServer() throws Exception {
        // Both purchases are added to the billing client before World.start, so they already exist
        // when the SDK first asks for purchases.
        BillingClient.addPurchase(BillingClient.SkuType.INAPP,
                new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok-1\"}"));
        BillingClient.addPurchase(BillingClient.SkuType.SUBS,
                new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"vip_year\",\"purchaseToken\":\"tok-2\"}"));
        World.start();
        World.await("verification", () -> World.serverGot(
                "{\"type\":\"\",\"data\":{\"appId\":\"GPA.1\",\"appKey\":\"tok-1\",\"packageName\":\"com.android.unity\"}}"));
        // Waiting for CONNECTED gives the subscription purchase time to be sent, so the check
        // below that nothing mentions GPA.2 does not pass merely because it ran too early.
        World.await("session", () -> World.events.contains(SocketConnection.State.CONNECTED));
        // the subscription's product id sits under a hidden key: no order report is made
        assertTrue(World.server.received.stream().noneMatch(m -> m.contains("GPA.2")));
    }
}
