/*
 * Receives an EventType with a payload object that may be null.
 */
package app.events;

public interface EventListener {
    void onEvent(EventType type, Object context);
}
