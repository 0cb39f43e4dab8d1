/*
 * Immutable record attached to a sent upload packet: the sender to use, the progress to report and
 * the deferred flag.
 */
package app.task;

import app.command.CommandSender;
import app.upgrade.UpgradeProgress;

/**
 * What a sent data packet means for the upload: its progress, and whether the next packet waits
 * for an acknowledgement (deferred) instead of following at once.
 */
public final class ProcessInfo {
    public final CommandSender sender;
    public final UpgradeProgress progress;
    public final boolean deferred;

    public ProcessInfo(CommandSender sender, UpgradeProgress progress, boolean deferred) {
        this.sender = sender;
        this.progress = progress;
        this.deferred = deferred;
    }
}
