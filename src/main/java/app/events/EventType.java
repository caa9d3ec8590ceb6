/*
 * Kinds of events the app publishes and that listeners subscribe to by type.
 */
package app.events;

public enum EventType {
    PACKET_RECEIVED,
    SOCKET_STATE_CHANGED,
    SYNC_REQUESTED,
    APP_RESUMED,
    APP_PAUSED
}
