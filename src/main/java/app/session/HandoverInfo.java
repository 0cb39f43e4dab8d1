/*
 * Immutable pairing of a handover type with the delay, in seconds, announced with it.
 */
package app.session;

/**
 * A handover between the earbuds, announced by the device.
 */
public final class HandoverInfo {
    public final HandoverType type;
    public final int delaySeconds;

    public HandoverInfo(HandoverType type, int delaySeconds) {
        this.type = type;
        this.delaySeconds = delaySeconds;
    }
}
