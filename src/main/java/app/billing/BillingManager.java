/*
 * Bridges a billing SDK with a socket server. startBilling registers this object as the SDK
 * listener and subscribes it to socket state, sync and packet events on the event bus. When the
 * socket connects, product ids from the remote config are queried, and the finished details are
 * forwarded to a plugin dispatcher. Purchases are sent to the server, while subscription items
 * whose expiry lies ahead of Heartbeat's server time are held in pendingItems until a packet
 * prunes them. A file-backed set of reported in-app purchase ids stops a recorded purchase from
 * being sent again.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import billing.store.StoreConfig;
import billing.store.SubscriptionStore;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.billing.BillingListener;
import com.appsflyer.billing.BillingSdk;
import com.appsflyer.common.AppContextHolder;
import com.appsflyer.plugin.CallbackDispatcher;
import com.appsflyer.socket.SocketConnection;
import com.appsflyer.socket.WebSocketClient;

import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;
import app.util.AppHelper;

import messages.InfoMessage;
import messages.OrderMessage;
import messages.StatusMessage;

import protocol.ObjectPacket;

import com.google.gson.reflect.TypeToken;

import settings.RemoteConfig;
import settings.SdkSettings;
import settings.UserSession;

import strings.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application maintains a list of active subscriptions locally.
 */
public class BillingManager implements BillingListener, EventListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static BillingManager instance;

    /**
     * Product lists from the last queryProducts call. onBillingQueryItemDetailsFinished reads
     * them, so it reports nothing before a connect or when the config had no lists.
     */
    public StoreConfig.ProductLists cachedConfig;

    /**
     * Subscription items treated as still running, at most one per id because SubscriptionItem
     * equality compares ids only. removeExpiredItems drops those whose expiry has passed.
     */
    private final List<SubscriptionStore.SubscriptionItem> pendingItems = new LinkedList<>();

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Sends a status message for the purchase id unless the id is already in the stored set. The
     * id is recorded only when sendObject returns true, so a failed send is tried again on the
     * next call with the same id.
     */
    public void consumeBillingIapPurchase(String purchaseId) {
        HashSet<String> records = loadConsumedPurchases();
        if (records.contains(purchaseId)) {
            return; // consumed already
        }

        StatusMessage so = new StatusMessage();
        so.data.label = purchaseId;
        if (WebSocketClient.getInstance().sendObject(so)) {
            records.add(purchaseId);
            saveConsumedPurchases(records);
        }
    }

    // Load the set of purchases that have been consumed
    private HashSet<String> loadConsumedPurchases() {
        // Any read or parse failure yields an empty set, so callers never get null. A null parse
        // result is handled the same way.
        try {
            String data = AppHelper.readFile(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> existing = GameSdk.getGson().fromJson(data, new TypeToken<Set<String>>(){}.getType());
            return (existing != null) ? existing : new HashSet<>();
        } catch (Exception ignored) {
            return new HashSet<>();
        }
    }

    // Save the set of purchases that have been consumed
    private boolean saveConsumedPurchases(HashSet<String> items) {
        // Returns false on any serialization or write failure. Both callers ignore the result, so
        // a failed save only means the previous file contents stay.
        try {
            String json = GameSdk.getGson().toJson(items);
            AppHelper.writeFile(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    /**
     * Must run before the events it needs are published, since the bus only delivers to listeners
     * already subscribed. Repeated calls add no duplicate subscriptions because subscribe skips a
     * listener already in the list.
     */
    public void startBilling(Activity activity) {
        BillingSdk.init(activity, this);

        EventBus.getInstance().subscribe(this, EventType.PACKET_RECEIVED);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.SYNC_REQUESTED);
    }

    private void handleSubscriptionItem(SubscriptionStore.SubscriptionItem item) {
        // The item's durationSeconds value is scaled to milliseconds and compared with server
        // time, so it acts as an expiry instant. With a value of 200 and a server time of 150000
        // ms, 200000 >= 150000 and the item is kept.
        if (item.durationSeconds * 1000L >= Heartbeat.getInstance().getServerTime()) {
            // Removing first replaces an entry with the same id by this newer object and moves it
            // to the end, instead of adding a duplicate.
            pendingItems.remove(item);
            pendingItems.add(item);

            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
        } else {
            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
        }
    }

    @Override
    public void onBillingPurchasesResult(int responseCode) {
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        // Both lists are rebuilt from cachedConfig, with prices looked up in the SDK per product
        // id after the details query that queryProducts starts.
        StoreConfig.ProductLists config = cachedConfig;
        if (config != null) {
            // Report subscription product details
            if (config.subscriptionProducts != null) {
                List<BillingItemDetails> items = new LinkedList<>();

                for (StoreConfig.ProductInfo info : config.subscriptionProducts) {
                    BillingItemDetails item = new BillingItemDetails();
                    item.id = info.product_id;
                    item.price = BillingSdk.getProductPrice(info.product_id);
                    item.originalPrice = BillingSdk.getProductOriginalPrice(info.product_id);
                    item.type = StringDecoder.decode(new byte[]{}, "");

                    items.add(item);
                }
                CallbackDispatcher.getInstance().logSubscriptionItemDetails(items);
            }

            // Report in-app product details
            if (config.inAppProducts != null) {
                List<BillingItemDetails> items = new LinkedList<>();

                for (StoreConfig.ProductInfo info : config.inAppProducts) {
                    BillingItemDetails item = new BillingItemDetails();
                    item.id = info.product_id;
                    item.price = BillingSdk.getProductPrice(info.product_id);
                    item.originalPrice = BillingSdk.getProductOriginalPrice(info.product_id);
                    item.type = StringDecoder.decode(new byte[]{}, "");
                    items.add(item);
                }
                CallbackDispatcher.getInstance().logIapItemDetails(items);
            }
        }
    }

    /**
     * Once the socket is connected, loads the product lists from the remote configuration
     * and queries their details from the billing SDK.
     */
    private void handleState(SocketConnection.State state) {
        // Only the CONNECTED state triggers work and every other state is ignored, so each
        // reconnect queries products again.
        switch (state) {
            case CONNECTED: {
                queryProducts();
                break;
            }
        }
    }

    private void queryProducts() {
        // Assumes the remote config and its data object are already loaded. The result is cached
        // even when null, so later detail reports reflect the latest config.
        StoreConfig.ProductLists config = RemoteConfig.getInstance().getConfig().data.productLists;
        this.cachedConfig = config;
        if (config != null) {
            // A list missing from the config leaves its array null rather than empty when passed
            // to the SDK.
            String[] inappProducts = null;
            String[] subsProducts = null;

            // Collect the in-app product ids
            if (config.inAppProducts != null) {
                inappProducts = new String[config.inAppProducts.size()];

                for (int i = 0; i < config.inAppProducts.size(); ++i) {
                    inappProducts[i] = config.inAppProducts.get(i).product_id;
                }
            }

            // Collect the subscription product ids
            if (config.subscriptionProducts != null) {
                subsProducts = new String[config.subscriptionProducts.size()];

                for (int i = 0; i < config.subscriptionProducts.size(); ++i) {
                    subsProducts[i] = config.subscriptionProducts.get(i).product_id;
                }
            }

            // The session uid is handed to the SDK before the detail query is started.
            BillingSdk.onLoginSuccess(UserSession.getInstance().getSession().uid);
            BillingSdk.queryProductDetails(subsProducts, inappProducts);
        }

        // Runs even when there is no product config, so purchase history is still queried on every
        // connect.
        BillingSdk.queryPurchaseHistory();
    }

    @Override
    public void onBillingIapPurchased(String orderId, String token) {
        InfoMessage info = new InfoMessage();
        info.data.appId = orderId;
        info.data.appKey = token;
        info.data.packageName = AppContextHolder.getAppContext().getPackageName();
        WebSocketClient.getInstance().sendObject(info);
    }

    @Override
    public void onBillingSubscribePurchased(String json) {
        try {
            JSONObject map = new JSONObject(json);

            // getString throws when the key is missing, which skips all reporting and only prints
            // the stack trace.
            String productId = map.getString(StringDecoder.decode(new byte[]{68, 65, 10, 83, 68, 87, 64, 122, 1}, ""));
            List<SubscriptionStore.SubscriptionItem> items = SdkSettings.getInstance().settings.items;

            // The purchase is reported to the server when no items are known, when none matches
            // the product id, or when the match has expired. For example, a match with
            // durationSeconds 100 at server time 120000 ms gives 100000 < 120000, so it is
            // reported. Otherwise the match is tracked as still running and nothing is sent.
            if (items == null || items.size() == 0) {
                reportPurchase(map);
            } else {
                SubscriptionStore.SubscriptionItem found = findItemById(productId);
                if (found == null) {
                    reportPurchase(map);
                } else if (found.durationSeconds * 1000L < Heartbeat.getInstance().getServerTime()) {
                    reportPurchase(map);
                } else {
                    handleSubscriptionItem(found);
                }
            }

            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + (items == null || items.size() == 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportPurchase(JSONObject map) {
        OrderMessage message = new OrderMessage();
        // optString with an empty default sends keys missing from the purchase JSON as empty
        // strings instead of failing.
        message.data.orderId = map.optString(StringDecoder.decode(new byte[]{}, ""), "");
        message.data.packageName = map.optString(StringDecoder.decode(new byte[]{}, ""), "");
        message.data.productId = map.optString(StringDecoder.decode(new byte[]{}, ""), "");
        message.data.price = map.optString(StringDecoder.decode(new byte[]{}, ""), "");

        WebSocketClient.getInstance().sendObject(message);
    }

    /**
     * A linear scan returns the first item whose id equals pid, and TextUtils.equals treats two
     * nulls as equal. An empty or absent list gives null.
     */
    SubscriptionStore.SubscriptionItem findItemById(String pid) {
        List<SubscriptionStore.SubscriptionItem> items = SdkSettings.getInstance().settings.items;
        if (items == null || items.size() == 0) {
            return null;
        }

        for (SubscriptionStore.SubscriptionItem item : items) {
            if (TextUtils.equals(item.id, pid)) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void onEvent(EventType type, Object context) {
        // The context object is cast according to the event type, so publishers must pass a
        // SocketConnection.State or an ObjectPacket to match. Other types are ignored.
        switch (type) {

            case SOCKET_STATE_CHANGED: {
                handleState((SocketConnection.State) context);
                break;
            }

            case SYNC_REQUESTED: {
                syncUnconsumed();
                break;
            }

            case PACKET_RECEIVED: {
                handleEvent((ObjectPacket) context);
                break;
            }
        }
    }

    /**
     * Reports subscriptions and unconsumed in-app items to the plugin and prunes
     * the records of consumed purchases.
     */
    private void syncUnconsumed() {
        // Nothing is reported or pruned when the settings have no item list.
        List<SubscriptionStore.SubscriptionItem> items = SdkSettings.getInstance().settings.items;
        if (items != null) {
            List<BillingSubscriptionItem> active = new LinkedList<>();
            List<BillingIapUnconsumedItem> unconsumed = new LinkedList<>();
            Set<String> allOrders = new HashSet<>();

            for (SubscriptionStore.SubscriptionItem item : items) {
                // Subscription items are reported with their value scaled to milliseconds as the
                // expiry time, and also pass through handleSubscriptionItem. All other items count
                // as unconsumed in-app purchases.
                if (item.isSubscription()) {
                    BillingSubscriptionItem subscription = new BillingSubscriptionItem();
                    subscription.id = item.id;
                    subscription.expireTime = item.durationSeconds * 1000L;
                    active.add(subscription);

                    handleSubscriptionItem(item);
                } else {
                    BillingIapUnconsumedItem iap = new BillingIapUnconsumedItem();
                    iap.id = item.id;
                    iap.orderId = item.orderId;
                    unconsumed.add(iap);

                    // Orders still unconsumed
                    allOrders.add(item.orderId);
                }
            }

            // Drop records of orders that are no longer unconsumed
            HashSet<String> archive = loadConsumedPurchases();
            // Keeps only the consumed-purchase records whose order id is still in the unconsumed
            // list, so the stored set cannot outgrow the server's current list. When every item is
            // a subscription, the set becomes empty.
            for (Iterator<String> iterator = archive.iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                if (!allOrders.contains(next)) {
                    iterator.remove();
                }
            }
            saveConsumedPurchases(archive);

            CallbackDispatcher.getInstance().logUnconsumedItems(unconsumed);
            CallbackDispatcher.getInstance().logSubscriptions(active);
        }
    }

    private void handleEvent(ObjectPacket obj) {
        String type = obj.type;
        // Packet types are compared in order against decoded strings, and an unmatched type is
        // ignored.
        if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleRestore(obj);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            removeExpiredItems(obj.payload);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleRefresh(obj);
        }
    }

    private void handleRestore(ObjectPacket obj) {
        try {
            new JSONObject(obj.payload).has(StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException ignored) {

        }
    }

    private void handleRefresh(ObjectPacket obj) {
        try {
            new JSONObject(obj.payload).has(StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException ignored) {

        }
    }

    /**
     * Remove expired subscription items and query the purchase history again
     */
    private void removeExpiredItems(String payload) {
        try {
            // When the payload parses and contains the decoded key, nothing is pruned. An
            // unparsable payload falls through, and pruning still runs.
            if (new JSONObject(payload).has(StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException ignored) {

        }

        boolean expired = false;
        Iterator<SubscriptionStore.SubscriptionItem> iterator = pendingItems.iterator();
        while (iterator.hasNext()) {
            SubscriptionStore.SubscriptionItem item = iterator.next();
            // An entry with value 100 is removed once server time passes 100000 ms. The iterator's
            // own remove lets the list change during the loop.
            if (item.durationSeconds * 1000L < Heartbeat.getInstance().getServerTime()) {
                expired = true;
                iterator.remove();
            }
        }

        // Expired item detected; synchronize subscription status
        if (expired) {
            // One history query covers any number of expired entries found in this pass.
            BillingSdk.queryPurchaseHistory();
        }
    }

    public void init() {

    }
}
