/*
 * Failure kinds passed to ConnectionListener.onError, carrying no data beyond the constant itself.
 */
package app.messaging;

public enum ConnectionError {
    INITIALISATION_FAILED,
    CONNECTION_LOST
}
