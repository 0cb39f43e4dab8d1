/*
 * Failure reasons that GAIA error callbacks receive with a failed request or command.
 */
package app.gaia;

/**
 * Why a GAIA request or command failed (the reason handed to error callbacks).
 */
public enum GaiaPayload {
    SENDING_FAILED,
    NO_RESPONSE,
    NOT_SUPPORTED,
    INCORRECT_STATE,
    MALFORMED_RESPONSE,
    DEVICE_ERROR
}
