/*
 * Consumer that performs one of several listener deliveries, chosen by kind. Kind 0 takes an event
 * payload, wraps it with the stored consumer, and hands it to a thread chosen by the payload's
 * priority. Kind 1 calls onStart on a lifecycle listener, and every other kind gives the stored
 * connection state to a connection listener.
 */
package app.dispatch;

import java.util.function.Consumer;

import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.callback.LifecycleListener;
import app.event.EventPayload;
import app.gaia2.GaiaClientService;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchConsumer(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object s) {
        // The accepted object's type depends on kind: an EventPayload for 0, a LifecycleListener
        // for 1, and a ConnectionListener otherwise; a mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                DispatchConsumer_FromList0(target, (Consumer) argument, (EventPayload) s);
                break;
            case 1:
                ((LifecycleListener) s).onStart();
                break;
            default:
                ((ConnectionListener) s).onConnectionState((ConnectionState) argument);
                break;
        }
    }

    private void DispatchConsumer_FromList0(Object target, Consumer listener, EventPayload object) {
        // Kind 0 of DispatchRunnable later calls listener.accept(object) on the chosen thread.
        DispatchRunnable dispatch = new DispatchRunnable(0, listener, object);
        int targetThread = object.getPriority();
        // The subscriber's priority picks the thread: MAIN_THREAD posts to the main thread and
        // BACKGROUND runs on the client's executor. Any other value drops the event.
        switch (targetThread) {
            case EventPayload.MAIN_THREAD:
                GaiaClientService.getTaskManager().runOnMain(dispatch);
                break;
            case EventPayload.BACKGROUND:
                GaiaClientService.getTaskManager().post(dispatch);
                break;
        }
    }
}
