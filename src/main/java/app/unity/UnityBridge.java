/*
 * Delivers SDK callback events to Unity through `UnitySendMessage`, but only after `SdkLifecycle`
 * reports started. Each of the four billing overrides turns its list into a JSON array string with
 * a private helper, then passes it to `report` under a decoded event name. Every array element is
 * a JSON object serialized to a string, so Unity receives an array of strings rather than nested
 * objects.
 */
package app.unity;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.JsonCallback;
import com.appsflyer.plugin.SdkLifecycle;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class UnityBridge extends JsonCallback {


	/**
	 * This is the target GameObject for `UnitySendMessage`; the event string becomes the method
	 * name invoked on it.
	 */
	private final String gameObjectName = StringDecoder.decode(new byte[]{}, "");

	@Override
	protected void report(String event, String data) {
		// Events arriving before start are logged and discarded, not queued.
		if (!SdkLifecycle.getInstance().started) {
			Log.e(StringDecoder.decode(new byte[]{}, ""),
					StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		UnityPlayer.UnitySendMessage(gameObjectName, event, data);
	}

	@Override
	public void logIapItemDetails(List<BillingItemDetails> list) {
		report(StringDecoder.decode(new byte[]{}, ""),
				itemDetailsToJson(list));
	}

	@Override
	public void logUnconsumedItems(List<BillingIapUnconsumedItem> unconsumedItems) {
		report(StringDecoder.decode(new byte[]{}, ""),
				unconsumedItemsToJson(unconsumedItems));
	}

	@Override
	public void logSubscriptionItemDetails(List<BillingItemDetails> list) {
		// Subscription details reuse the in-app item serializer and differ only in the event name.
		report(StringDecoder.decode(new byte[]{}, ""),
				itemDetailsToJson(list));
	}

	@Override
	public void logSubscriptions(List<BillingSubscriptionItem> list) {
		report(StringDecoder.decode(new byte[]{}, ""),
				subscriptionsToJson(list));
	}

	/**
	 * For example, two items give `["{…}","{…}"]` and an empty list gives `[]`. A null list throws
	 * inside the loop, so the method returns an empty string.
	 */
	private String itemDetailsToJson(List<BillingItemDetails> list) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (BillingItemDetails item : list) {
				JSONObject jo = new JSONObject();
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.id);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.type);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.price);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.originalPrice);
				// Putting `jo.toString()` stores the object as a quoted string, so the receiver
				// must parse each element again.
				jsonArray.put(jo.toString());
			}
			return jsonArray.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string is returned on failure, and the caller still reports it.
		return "";
	}

	private String unconsumedItemsToJson(List<BillingIapUnconsumedItem> unconsumedItems) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (BillingIapUnconsumedItem item : unconsumedItems) {
				JSONObject jo = new JSONObject();
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.id);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.orderId);
				jsonArray.put(jo.toString());
			}
			return jsonArray.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private String subscriptionsToJson(List<BillingSubscriptionItem> subscriptions) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (BillingSubscriptionItem item : subscriptions) {
				JSONObject jo = new JSONObject();
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.id);
				// `expireTime` is copied unchanged, with no formatting or conversion.
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.expireTime);
				jsonArray.put(jo.toString());
			}
			return jsonArray.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
