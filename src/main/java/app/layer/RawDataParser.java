/*
 * Receiving end of a GAIA message; DataDispatcher implements it to route the message onward.
 */
package app.layer;

/**
 * Receives one complete GAIA message (vendor, command, payload).
 */
public interface RawDataParser {
    void parse(byte[] data);
}
