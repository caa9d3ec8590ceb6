/* Ad SDK internals stand-in (they can't be had): a small working replacement (endpoints, headers, error hook) */
package com.applovin.impl.sdk.utils;

import java.util.Collections;
import java.util.Map;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.c.b_2;

public class h_2
{
    public static String a(String path, k_2 sdk)
    {
        return sdk.a(b_2.baseUrl) + "/" + path;
    }

    // One base URL here, so the backup is the same endpoint, tried again
    public static String b(String path, k_2 sdk)
    {
        return a(path, sdk);
    }

    public static Map<String, String> e(k_2 sdk)
    {
        return Collections.singletonMap("Content-Type", "application/json; charset=utf-8");
    }

    public static void a(int errorCode, k_2 sdk)
    {
        android.util.Log.w("sdk", "Task failed with error " + errorCode);
    }
}
