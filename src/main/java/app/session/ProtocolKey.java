/*
 * Keys that name a link's negotiated version and packet-size limits.
 */
package app.session;

/**
 * The protocol information a GAIA link negotiates.
 */
public enum ProtocolKey {
    PROTOCOL_VERSION,
    MAX_TX_PACKET_SIZE,
    MAX_RX_PACKET_SIZE
}
