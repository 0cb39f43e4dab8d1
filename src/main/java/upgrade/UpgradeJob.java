/*
 * Pairs an UpgradeManager with a mode number: 1 for start requests and 3 for confirmation reports.
 */
package upgrade;

import jobs.AsyncJob;

public final class UpgradeJob implements AsyncJob<Void, Void, Void> {

    public final UpgradeManager manager;
    public final int mode;

    public UpgradeJob(UpgradeManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }
}
