package app.callback;

import app.event.EventKey;
import app.event.EventPayload;
import app.protocol.FeatureSet;

/**
 * Interface definition for a callback that is invoked on updates of the device features.
 */
public interface FeaturesListener extends EventPayload
{
	/**
	 * Notifies about the start of the features updates.
	 */
	 void onFeaturesStart();

	/**
	 * Notifies about the feature set of the currently connected device.
	 * @param features Feature set enabled by the device.
	 */
	 void onFeatures(FeatureSet features);

	/**
	 * Notifies about the end of the features updates.
	 */
	 void onFeaturesStop();

	/**
	 * Start, feature set and stop notifications all share the FEATURES key.
	 */
	@Override
	default EventKey key() { return EventKey.FEATURES; }
}
