/*
 * Abstract task that asks the subclass for a result through b() and, when one exists, posts it
 * through the parent's request path. The response JSON goes to b(JSONObject), and a failure code
 * goes to a(int). When b() returns null, no request is made and c() runs instead.
 */
package com.applovin.impl.sdk.e;

import java.util.Map;

import org.json.JSONObject;

public abstract class v extends x
{
    protected v(String taskName, com.applovin.impl.sdk.k_2 sdk)
    {
        super(taskName, sdk);
    }

    // Request body: the base fields plus the result and its optional parameters
    private JSONObject a(com.applovin.impl.sdk.b.c_2 taskResult)
    {
        JSONObject jSONObject = i();
        // The result field is filled first. The params object is added only when the result's map
        // is non-null, so a null map leaves the key out entirely.
        com.applovin.impl.sdk.utils.j_2.a(jSONObject, "result", taskResult.b(), b);
        Map<String, String> params = taskResult.a();
        if (params != null)
        {
            com.applovin.impl.sdk.utils.j_2.a(jSONObject, "params", new JSONObject(params), b);
        }
        return jSONObject;
    }

    protected abstract com.applovin.impl.sdk.b.c_2 b();

    protected abstract void b(JSONObject jsonObject);
    protected abstract void c();

    @Override
    protected int h()
    {
        // x passes this value to the request builder's a(int); here it is read from the sdk
        // setting bm.
        return b.a(com.applovin.impl.sdk.c.b_2.bm).intValue();
    }

    @Override
    public void run()
    {
        com.applovin.impl.sdk.b.c_2 build = b();
        if (build != null)
        {
            a(a(build), new com.applovin.impl.sdk.network.a_2.c_2<JSONObject>()
            {
                @Override
                public void a(int i)
                {
                    // Failures go to x's default a(int), which passes the code to h_2.a together
                    // with the sdk unless a subclass overrides it.
                    v.this.a(i);
                }

                @Override
                public void a(JSONObject jSONObject, int i)
                {
                    v.this.b(jSONObject);
                }
            });
        } else
        {
            // There is no result to report, so only this subclass hook runs.
            c();
        }
    }
}
