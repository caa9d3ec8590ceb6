/* Ad SDK internals stand-in (they can't be had): a small working replacement (JSON helper) */
package com.applovin.impl.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2
{
    public static void a(JSONObject jsonObject, String key, Object value, com.applovin.impl.sdk.k_2 sdk)
    {
        try
        {
            jsonObject.put(key, value);
        } catch (JSONException e)
        {
            android.util.Log.w("sdk", "JSON put failed: " + key, e);
        }
    }
}
