/*
 * Checks that consuming an in-app purchase once the session is up sends the server a message
 * carrying the order label with a count of 0.
 */
package app.billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.World;

@RunWith(RobolectricTestRunner.class)
public class ConsumeTest {

    @Test
    public void consumedPurchaseIsToldToTheServer() throws Exception {
        World.start();
        // The first message reaching the server marks the login, so the link is up before the
        // consume is attempted.
        World.await("login", () -> !World.server.received.isEmpty());
        BillingManager.getInstance().consumeBillingIapPurchase("GPA.7");
        World.await("consume", () -> World.serverGot("{\"type\":\"\",\"data\":{\"label\":\"GPA.7\",\"count\":0}}"));
    }
}
