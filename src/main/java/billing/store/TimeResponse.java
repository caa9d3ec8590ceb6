/*
 * Message type whose body carries the server timestamp in seconds.
 */
package billing.store;

import serial.JsonKey;

import protocol.Message;

public class TimeResponse extends Message<TimeResponse.TimeBody> {
    public static class TimeBody {
        @JsonKey("")
        public int time; // server timestamp

    }
}
