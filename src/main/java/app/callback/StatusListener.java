package app.callback;

import app.event.EventPayload;

/**
 * Interface definition for callback to be invoked when the APP status changes.
 */
public interface StatusListener extends EventPayload
{
	/**
	 * Callback for when the APP is ready.
	 */
	void onReady();

	/**
	 * Callback for when the APP is paused.
	 */
	void onPause();

	/**
	 * Callback for when the APP is resumed.
	 */
	void onResume();
}
