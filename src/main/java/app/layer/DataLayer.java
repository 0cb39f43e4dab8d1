/*
 * Base of one stage of the incoming GAIA stream: subclasses turn raw bytes into messages and pass
 * each one to nextLayer, which is fixed at construction.
 */
package app.layer;

import app.gaia.TaskManager;

/**
 * A layer of the GAIA byte stream: it turns the bytes it receives into messages for nextLayer.
 */
public abstract class DataLayer {
    public final RawDataParser nextLayer;

    public DataLayer(RawDataParser nextLayer) {
        this.nextLayer = nextLayer;
    }

    public abstract void onBytesReceived(TaskManager taskManager, byte[] bytes);
}
