/* Ad SDK internals stand-in (they can't be had): a small working replacement (setting keys with defaults) */
package com.applovin.impl.sdk.c;

public final class b_2<T>
{
    public static final b_2<String> baseUrl = new b_2<>("https://localhost");
    public static final b_2<Integer> bm = new b_2<>(30000); // timeout, ms
    public static final b_2<Integer> aO = new b_2<>(1); // retries via the backup URL
    public static final b_2<Integer> aP = new b_2<>(500); // retry delay, ms
    public static final b_2<Boolean> ev = new b_2<>(false);
    public static final b_2<Boolean> do__2 = new b_2<>(true); // body fields
    public static final b_2<Boolean> dq = new b_2<>(true);
    public static final b_2<Boolean> ds = new b_2<>(true);

    private final T a;

    private b_2(T defaultValue)
    {
        a = defaultValue;
    }

    public T a()
    {
        return a;
    }
}
