/* Ad SDK internals stand-in (they can't be had): a small working replacement (string helper) */
package com.applovin.impl.sdk.utils;

public class o_2
{
    public static boolean b(String s)
    {
        return s != null && !s.isEmpty();
    }
}
