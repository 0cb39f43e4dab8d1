package app.dispatch;

import android.os.Handler;

import java.util.function.Consumer;

import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.callback.LifecycleListener;

import manager.BluetoothManager2;

import threading.ThreadSelector;

import executor.HandlerHolder;
import executor.ThreadPools;

/**
 * kind selects the action. 0 forwards an event to a listener on another thread, 1 calls onStart,
 * and any other value reports the ConnectionState held in argument.
 */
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
        switch (kind) {
            case 0:
                // argument must be the Consumer and s the DispatchEvent. A mismatch throws
                // ClassCastException.
                DispatchConsumer_FromList0(target, (Consumer) argument, (DispatchEvent) s);
                break;
            case 1:
                ((LifecycleListener) s).onStart();
                break;
            default:
                ((ConnectionListener) s).onConnectionState((ConnectionState) argument);
                break;
        }
    }

    private void DispatchConsumer_FromList0(Object target, Consumer listener, DispatchEvent object) {
        DispatchRunnable dispatch = new DispatchRunnable(0, listener, object);
        int targetThread = ThreadSelector.select(1);
        // 0 posts to the main-thread handler and 1 runs on the background executor. Any other
        // value drops the event without delivering it.
        switch (targetThread) {
            case 0: {
                HandlerHolder mainThread = ((ThreadPools) BluetoothManager2.getInstance().pools).mainThread;
                Handler handler = mainThread.handler;
                switch (mainThread.type) {
                    case 0:
                        handler.post(dispatch);
                        break;
                    default:
                        handler.post(dispatch);
                        break;
                }
                break;
            }
            case 1:
                ((ThreadPools) BluetoothManager2.getInstance().pools).backgroundExecutor.execute(dispatch);
                break;
        }
    }
}
