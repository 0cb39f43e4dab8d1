/*
 * Runs one of three deferred actions, picked by kind. It can forward an acknowledgement packet to
 * every state callback of a CommandSender, pass a connection error to the listener held by a
 * ReconnectHolder, or execute an empty task through an UpgradeManager's RequestManager.
 */
package upgrade;

import android.content.Context;

import app.messaging.ConnectionError;
import app.messaging.ConnectionListener;
import app.messaging.ReconnectHolder;

import tasks.EmptyTask;

import java.util.ArrayList;

import packet.AckPacket;

import command.CommandSender;

// Универсальный диспетчер задач (Runnable), передающий данные соответствующим обработчикам в зависимости от поля kind.
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // first and second must match the types cast for each kind. Any kind outside 0-2 does
        // nothing.
        switch (kind) {
            case 2:
                CommandSender sender = (CommandSender) first;
                AckPacket ack = (AckPacket) second;
                // A null acknowledgement is dropped without notifying any callback.
                if (ack != null) {
                    // Callbacks run in list order on the thread that runs this task.
                    for (CommandSender.DeviceStateCallback callback : sender.stateCallbacks) {
                        callback.onAck(ack);
                    }
                    return;
                }
                break;
            case 1:
                ReconnectHolder holder1 = (ReconnectHolder) first;
                ConnectionError error = (ConnectionError) second;
                // When the reference yields null, the error is dropped.
                ConnectionListener listener = holder1.listenerRef.get();
                if (listener != null) {
                    listener.onError(error);
                    return;
                }
                break;
            case 0:
                UpgradeManager manager = (UpgradeManager) first;
                Context context = (Context) second;
                EmptyTask task = new EmptyTask();
                // Only the given context's application context reaches execute.
                manager.owner.execute(context.getApplicationContext(), task);
        }
    }
}
