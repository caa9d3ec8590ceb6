/*
 * Base for tasks that POST a JSON body to an endpoint whose addresses h_2 derives from the
 * subclass's a() and the sdk. i() builds the shared body from identifiers chosen by sdk settings,
 * then lets the subclass add fields through a(JSONObject). a(JSONObject, callback) wraps a body in
 * a request, queues it as a t_2 task on the sdk's Q() queue, and relays the outcome to the
 * callback.
 */
package com.applovin.impl.sdk.e;

import org.json.JSONObject;

public abstract class x extends a_2
{

    protected x(String taskName, com.applovin.impl.sdk.k_2 sdk)
    {
        super(taskName, sdk);
    }

    protected abstract String a();

    protected abstract int h();

    protected abstract void a(JSONObject jsonObject);

    // Posts the body to the endpoint and forwards the outcome to the callback
    void a(JSONObject jSONObject, final com.applovin.impl.sdk.network.a_2.c_2<JSONObject> callback)
    {
        // The main and c() addresses both come from the same a() name. The method, the body, the
        // ev flag, a fresh JSONObject passed as an Object and the h() value complete the request.
        com.applovin.impl.sdk.network.b_2 build = ((com.applovin.impl.sdk.network.b_2.a_2) com.applovin.impl.sdk.network.b_2.a(b)
                .a(com.applovin.impl.sdk.utils.h_2.a(a(), b))
                .c(com.applovin.impl.sdk.utils.h_2.b(a(), b))
                .a(com.applovin.impl.sdk.utils.h_2.e(b))
                .b("POST")
                .a(jSONObject)
                .d(b.a(com.applovin.impl.sdk.c.b_2.ev).booleanValue()))
                .a((Object) new JSONObject())
                .a(h())
                .a();
        // The anonymous task only relays: success passes the JSON and status code through, and an
        // error passes its code through unchanged.
        t_2<JSONObject> httpTask = new t_2<JSONObject>(build, b)
        {
            @Override
            public void a(int i)
            {
                callback.a(i);
            }

            @Override
            public void a(JSONObject jSONObject, int i)
            {
                callback.a(jSONObject, i);
            }
        };
        httpTask.a(com.applovin.impl.sdk.c.b_2.aO);
        httpTask.b(com.applovin.impl.sdk.c.b_2.aP);
        b.Q().a(httpTask);
    }

    protected JSONObject i()
    {
        JSONObject jSONObject = new JSONObject();
        String cuid = b.m();
        // cuid is written only when setting do__2 is on and o_2.b accepts the value. If either
        // check fails, the key is omitted.
        if (b.a(com.applovin.impl.sdk.c.b_2.do__2).booleanValue() && com.applovin.impl.sdk.utils.o_2.b(cuid))
        {
            com.applovin.impl.sdk.utils.j_2.a(jSONObject, "cuid", cuid, b);
        }
        if (b.a(com.applovin.impl.sdk.c.b_2.dq).booleanValue())
        {
            com.applovin.impl.sdk.utils.j_2.a(jSONObject, "compass_random_token", b.n(), b);
        }
        if (b.a(com.applovin.impl.sdk.c.b_2.ds).booleanValue())
        {
            com.applovin.impl.sdk.utils.j_2.a(jSONObject, "applovin_random_token", b.o(), b);
        }
        // The subclass hook runs after the base keys are written, so its fields are added on top
        // of them.
        a(jSONObject);
        return jSONObject;
    }

    protected void a(int errorCode)
    {
        // This is the default failure handling. v routes every request error here through its
        // callback.
        com.applovin.impl.sdk.utils.h_2.a(errorCode, b);
    }
}
