package app.callback;

import app.event.EventPayload;

/**
 * Interface definition for a callback to be invoked on start and stop.
 */
public interface LifecycleListener extends EventPayload
{
	 /**
	  * Unlike most listeners here, no default key() is given.
	  */
	 void onStart();
	 void onStop();
}
