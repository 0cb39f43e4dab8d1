/*
 * Items of device information the client can ask for or receive.
 */
package app.gaia;

/**
 * The device information the GAIA client fetches or is told about.
 */
public enum GaiaCommand {
    GAIA_VERSION,
    APPLICATION_VERSION,
    SERIAL_NUMBER,
    VARIANT_NAME
}
