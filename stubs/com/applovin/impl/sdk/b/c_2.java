/* Ad SDK internals stand-in (they can't be had): a small working replacement (a task result) */
package com.applovin.impl.sdk.b;

import java.util.Map;

public class c_2
{
    private final String result;
    private final Map<String, String> params;

    public c_2(String result, Map<String, String> params)
    {
        this.result = result;
        this.params = params;
    }

    public Map<String, String> a()
    {
        return params;
    }

    public String b()
    {
        return result;
    }
}
