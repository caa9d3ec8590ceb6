/* Ad SDK internals stand-in (they can't be had): a small working replacement (settings, ids, task queue) */
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.e.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class k_2
{
    private final Map<b_2<?>, Object> settings = new HashMap<>();
    private final String n = UUID.randomUUID().toString();
    private final String o = UUID.randomUUID().toString();
    private final TaskQueue queue = new TaskQueue();
    private String userId;

    @SuppressWarnings("unchecked")
    public <T> T a(b_2<T> key)
    {
        return settings.containsKey(key) ? (T) settings.get(key) : key.a();
    }

    public <T> void a(b_2<T> key, T value)
    {
        settings.put(key, value);
    }

    public void a(String customUserId)
    {
        userId = customUserId;
    }

    public String m()
    {
        return userId;
    }

    public String n()
    {
        return n;
    }

    public String o()
    {
        return o;
    }

    public TaskQueue Q()
    {
        return queue;
    }

    // Runs tasks one by one on a background thread
    public static class TaskQueue
    {
        private final java.util.concurrent.Executor executor = Executors.newSingleThreadExecutor();

        public void a(a_2 task)
        {
            executor.execute(task);
        }
    }
}
