/*
 * Message type whose body carries one error message string.
 */
package billing.store;

import serial.JsonKey;

import protocol.Message;

public class ErrorResponse extends Message<ErrorResponse.ErrorBody> {
    public static class ErrorBody {
        @JsonKey("")
        public String message;
    }
}
