package app.callback;

import app.event.EventPayload;

/**
 * Interface definition for a callback that is invoked when the GAIA session opens and closes.
 */
public interface SessionListener extends EventPayload
{
	/**
	 * Notifies about the opening of the GAIA session.
	 */
	 void onOpen();

	/**
	 * Notifies about the closing of the GAIA session.
	 */
	 void onClose();
}
