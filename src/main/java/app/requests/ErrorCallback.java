/*
 * The two outcomes of one request: a version number or a failure reason.
 */
package app.requests;

import app.gaia.GaiaPayload;

/**
 * Told the outcome of the protocol version request.
 */
public interface ErrorCallback {
    void onVersion(int version);

    void onError(GaiaPayload reason);
}
