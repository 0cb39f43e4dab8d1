/*
 * Immutable failure report that pairs a numeric code with a message; the client's own codes are
 * negative.
 */
package app.upgrade;

/**
 * Why an upgrade failed: code is the device's error code (ERROR_IND), or one of the client's own
 * codes below.
 */
public final class OtaStatusEvent {
    public static final int FILE_ERROR = -1, NOT_CONNECTED = -2, NO_RESPONSE = -3;
    public final int code;
    public final String message;

    public OtaStatusEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OtaStatusEvent{code=" + code + ", message=" + message + '}';
    }
}
