/*
 * Immutable result holding a success flag and a progress value, both set in the constructor.
 */
package app.upgrade;

public final class UpgradeProgress {

    public final boolean success;

    public UpgradeProgress(boolean success, byte[] otaTail, double progress) {
        this.success = success;
        this.progress = progress;
    }

    public final double progress;

}
