/* Ad SDK internals stand-in (they can't be had): a small working replacement (sends a request over HTTP) */
package com.applovin.impl.sdk.e;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.applovin.impl.sdk.network.b_2;

public abstract class t_2<T> extends a_2 implements com.applovin.impl.sdk.network.a_2.c_2<T>
{
    private final b_2 request;
    private com.applovin.impl.sdk.c.b_2<Integer> retries, retryDelay;
    private String reply;

    public t_2(b_2 request, com.applovin.impl.sdk.k_2 sdk)
    {
        super("http", sdk);
        this.request = request;
    }

    public void a(com.applovin.impl.sdk.c.b_2<Integer> retriesKey)
    {
        retries = retriesKey;
    }

    public void b(com.applovin.impl.sdk.c.b_2<Integer> retryDelayKey)
    {
        retryDelay = retryDelayKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run()
    {
        int code = c(request.url);
        for (int i = 0; i < b.a(retries) && code < 0; i++)
        {
            android.os.SystemClock.sleep(b.a(retryDelay));
            code = c(request.backupUrl);
        }
        try
        {
            if (code / 100 == 2)
            {
                a((T) (reply.isEmpty() ? request.emptyResponse : new JSONObject(reply)), code);
                return;
            }
        } catch (JSONException e)
        {
            code = -2;
        }
        a(code);
    }

    // HTTP status, or -1 on I/O failure
    private int c(String url)
    {
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(request.method);
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            for (Map.Entry<String, String> h : request.headers.entrySet())
            {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream())
            {
                out.write(request.body.toString().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            if (code / 100 == 2)
            {
                reply = new String(conn.getInputStream().readAllBytes(), "UTF-8");
            }
            return code;
        } catch (IOException e)
        {
            return -1;
        }
    }
}
