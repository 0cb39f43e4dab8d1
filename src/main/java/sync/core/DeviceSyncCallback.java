package sync.core;

import model.SyncData;
import events.SyncEvent;

/**
 * Subclasses must supply the payload, the code and the finish handling. The other callbacks do
 * nothing by default.
 */
public abstract class DeviceSyncCallback
{
    public abstract byte[] getPayload();
    public abstract short getCode();
    public abstract void onFinished();
    public void onStateChanged(int state) {}
    public void onDataReceived(final SyncData data) {}
    public void onEventReceived(final SyncEvent event) {}
    public void onProgress(final int progress) {}
    public void onError(final int errorCode) {}
}
