/*
 * Topics that pair GAIA publishers with subscribers; each side reports one through key().
 */
package app.event;

/**
 * The subscriptions of the GAIA client: each publisher and each listener belongs to one of them.
 */
public enum EventKey {
    BLUETOOTH,
    CONNECTION,
    DEVICE_INFORMATION,
    FEATURES,
    HANDOVER,
    TRANSPORT_INFORMATION,
    UPGRADE,
    VOICE_UI
}
