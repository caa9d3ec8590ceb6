/* Ad SDK internals stand-in (they can't be had): a small working replacement (request callback) */
package com.applovin.impl.sdk.network;

public class a_2
{
    public interface c_2<T>
    {
        void a(int errorCode);

        void a(T response, int code);
    }
}
