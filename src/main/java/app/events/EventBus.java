/*
 * A publish-subscribe hub keyed by event type, shared through a lazily created instance. The
 * listener lists are guarded by locking the map. publish copies a list under the lock and calls
 * the listeners afterwards on the publisher's thread, so a listener may subscribe during dispatch
 * without concurrent modification.
 */
package app.events;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus instance = null;
    final Map<EventType, List<EventListener>> listeners = new ArrayMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void init() {
    }

    protected EventBus() {
    }

    public void subscribe(EventListener listener, EventType type) {
        synchronized (listeners) {
            List<EventListener> holders;
            if (!listeners.containsKey(type)) {
                holders = new LinkedList<>();
                listeners.put(type, holders);
            } else {
                holders = listeners.get(type);
            }

            // A listener already present is not added again, so it receives each event once.
            if (!holders.contains(listener)) {
                holders.add(listener);
            }
        }
    }

    public void publish(EventType type, Object param) {
        // Copy the listener list so it is invoked outside the lock
        List<EventListener> copy = null;
        synchronized (listeners) {
            List<EventListener> holders = listeners.get(type);
            if (holders != null) {
                copy = new LinkedList<>(holders);
            }
        }

        // Invoke
        if (copy == null) {
            return;
        }

        for (EventListener listener : copy) {
            listener.onEvent(type, param);
        }
    }
}
