package app.callback;

import app.event.EventKey;
import app.event.EventPayload;

/**
 * Interface definition for a callback that is invoked on voice assistant sessions.
 */
public interface VoiceUiListener extends EventPayload
{
	/**
	 * Notifies about the start of a voice assistant session.
	 */
	 void onVoiceStart();

	/**
	 * Notifies about the end of a voice assistant session.
	 */
	 void onVoiceStop();

	/**
	 * Session start and stop share the VOICE_UI key.
	 */
	@Override
	default EventKey key() { return EventKey.VOICE_UI; }
}
