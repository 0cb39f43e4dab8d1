package app.callback;

import app.event.EventKey;
import app.event.EventPayload;
import app.upgrade.OtaStatusEvent;
import app.upgrade.TaskEvent;

/**
 * Interface definition for a callback that is invoked on upgrade updates.
 */
public interface UpgradeListener extends EventPayload
{
	/**
	 * Notifies that the upgrade is started.
	 * @param status Status of the upgrade which has started.
	 */
	 void onUpgradeStart(final OtaStatusEvent status);

	/**
	 * Notifies about the progress of the upgrade.
	 * @param status Status of the task in progress.
	 */
	void onUpgradeProgress(final TaskEvent status);

	/**
	 * Notifies that the upgrade is stopped.
	 */
	void onUpgradeStop();

	/**
	 * Start, progress and stop callbacks share the UPGRADE key.
	 */
	@Override
	default EventKey key() { return EventKey.UPGRADE; }
}
