/*
 * Which of the two transports a relayed status update concerns.
 */
package app.gaia;

/**
 * A relayed transport that a status update refers to (the device's own link or the one it
 * relays to its peer earbud).
 */
public enum TransportRef {
    PRIMARY,
    SECONDARY
}
