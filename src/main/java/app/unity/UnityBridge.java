package app.unity;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.d_2;
import com.appsflyer.plugin.e_2;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class UnityBridge extends e_2 {


	private final String gameObjectName = StringDecoder.decode(new byte[]{}, "");

	@Override
	protected void b(String event, String data) {
		if (!d_2.aB().gF) {
			Log.e(StringDecoder.decode(new byte[]{}, ""),
					StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		UnityPlayer.UnitySendMessage(gameObjectName, event, data);
	}

	@Override
	public void a(List<BillingItemDetails> list) {
		b(StringDecoder.decode(new byte[]{}, ""),
				itemDetailsToJson(list));
	}

	@Override
	public void b(List<BillingIapUnconsumedItem> unconsumedItems) {
		b(StringDecoder.decode(new byte[]{}, ""),
				unconsumedItemsToJson(unconsumedItems));
	}

	@Override
	public void c(List<BillingItemDetails> purchases) {
		b(StringDecoder.decode(new byte[]{}, ""),
				itemDetailsToJson(purchases));
	}

	@Override
	public void d(List<BillingSubscriptionItem> list) {
		b(StringDecoder.decode(new byte[]{}, ""),
				subscriptionsToJson(list));
	}

	private String itemDetailsToJson(List<BillingItemDetails> list) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (BillingItemDetails item : list) {
				JSONObject jo = new JSONObject();
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.id);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.type);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.price);
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.originalPrice);
				jsonArray.put(jo.toString());
			}
			return jsonArray.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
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

	private String subscriptionsToJson(List<BillingSubscriptionItem> purchases) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (BillingSubscriptionItem item : purchases) {
				JSONObject jo = new JSONObject();
				jo.put(StringDecoder.decode(new byte[]{}, ""), item.id);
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
