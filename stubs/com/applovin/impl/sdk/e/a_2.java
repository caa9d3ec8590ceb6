/* Ad SDK internals stand-in (they can't be had): a small working replacement (task base, run by the queue) */
package com.applovin.impl.sdk.e;

public abstract class a_2 implements Runnable
{
    protected final com.applovin.impl.sdk.k_2 b;

    protected a_2(String taskName, com.applovin.impl.sdk.k_2 sdk)
    {
        b = sdk;
    }
}
