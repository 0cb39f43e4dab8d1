/*
 * Base for device sync callbacks: subclasses must supply payload, code and completion, while the
 * state, data, event, progress and error hooks default to doing nothing.
 */
package sync.core;

public abstract class DeviceSyncCallback
{
    public abstract byte[] getPayload();
    public abstract short getCode();
    public abstract void onFinished();
    public void onStateChanged(int state) {}
    public void onDataReceived(final Object data) {}
    public void onEventReceived(final Object event) {}
    public void onProgress(final int progress) {}
    public void onError(final int errorCode) {}
}
