/*
 * Runs one request task against a local HTTP server and checks both ways it can end: a 200 reply's
 * JSON comes back to the task, and a 500 status comes back as that number. The server captures the
 * request body, so the fields that the task posts can also be checked.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.b.c_2;
import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.k_2;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTaskTest
{
    private final k_2 sdk = new k_2();
    /**
     * Completed by the server handler with the raw request body, then read by replyComesBack after
     * run returns.
     */
    private final CompletableFuture<String> sent = new CompletableFuture<>();

    private Object run(int status) throws Exception
    {
        // Port 0 lets the OS choose a free port, which is read back from getAddress() to build the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex ->
        {
            sent.complete(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            // Every path gets the same small JSON body together with the requested status, so one
            // handler serves both tests.
            byte[] out = "{\"ad\":\"x\"}".getBytes();
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        sdk.a(b_2.baseUrl, "http://127.0.0.1:" + server.getAddress().getPort());
        sdk.a("user1");
        CompletableFuture<Object> back = new CompletableFuture<>();
        // The anonymous subclass sends both outcomes into one future: b(JSONObject) completes it
        // with the reply object and a(int) with the error code, so the caller tells them apart by
        // type.
        sdk.Q().a(new v("test", sdk)
        {
            protected String a() { return "ad"; }
            protected void a(JSONObject body) { }
            // The result string "won" and the single param k=v returned here are expected back in
            // the posted body.
            protected c_2 b() { return new c_2("won", Collections.singletonMap("k", "v")); }
            protected void b(JSONObject reply) { back.complete(reply); }
            protected void c() { }
            protected void a(int errorCode) { back.complete(errorCode); }
        });
        try
        {
            // The wait is bounded to ten seconds, and the server is stopped in finally whether the
            // task answered, failed or timed out.
            return back.get(10, TimeUnit.SECONDS);
        } finally
        {
            server.stop(0);
        }
    }

    @Test
    public void replyComesBack() throws Exception
    {
        assertEquals("x", ((JSONObject) run(200)).getString("ad"));
        JSONObject body = new JSONObject(sent.get());
        assertEquals("user1", body.getString("cuid"));
        // The posted tokens must equal what n() and o() of the same sdk object return.
        assertEquals(sdk.n(), body.getString("compass_random_token"));
        assertEquals(sdk.o(), body.getString("applovin_random_token"));
        assertEquals("won", body.getString("result"));
        assertEquals("v", body.getJSONObject("params").getString("k"));
    }

    @Test
    public void errorComesBack() throws Exception
    {
        // With status 500 the future holds the Integer 500 from a(int), not the reply body.
        assertEquals(500, run(500));
    }
}
