package app.callback;

import app.event.EventKey;
import app.event.EventPayload;
import app.session.HandoverInfo;

/**
 * Interface definition for a callback that is invoked when receiving a handover request.
 */
public interface HandoverListener extends EventPayload
{
	/**
	 * Notifies about a handover request.
	 *
	 * @param data Data received with the request.
	 */
	 void onHandover(HandoverInfo data);

	/**
	 * Every implementer is keyed under HANDOVER unless it overrides this.
	 */
	@Override
	default EventKey key() { return EventKey.HANDOVER; }
}
