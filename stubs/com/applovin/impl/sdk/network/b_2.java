/* Ad SDK internals stand-in (they can't be had): a small working replacement (an HTTP request and its builder) */
package com.applovin.impl.sdk.network;

import java.util.Map;

import org.json.JSONObject;

public class b_2
{
    public String url, backupUrl, method;
    public Map<String, String> headers;
    public JSONObject body;
    public boolean flag;
    public Object emptyResponse;
    public int timeout;

    public static a_2 a(com.applovin.impl.sdk.k_2 sdk)
    {
        return new a_2();
    }

    public static class a_2
    {
        private final b_2 r = new b_2();

        public a_2 a(String url) { r.url = url; return this; }
        public a_2 c(String backupUrl) { r.backupUrl = backupUrl; return this; }
        public a_2 a(Map<String, String> headers) { r.headers = headers; return this; }
        public a_2 b(String method) { r.method = method; return this; }
        public a_2 a(JSONObject body) { r.body = body; return this; }
        public a_2 d(boolean flag) { r.flag = flag; return this; }
        public a_2 a(Object emptyResponse) { r.emptyResponse = emptyResponse; return this; }
        public a_2 a(int timeout) { r.timeout = timeout; return this; }
        public b_2 a() { return r; }
    }
}
