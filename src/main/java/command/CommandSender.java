/*
 * Sends the maker's feature-0x7E commands over the Transport it was built with and passes the
 * replies on to the screens. Screens call sendCommand, requestStatus or setAncMode, and the
 * V3Plugin base sends them. The base then calls onResponsePacket or onAckPacket, which post to the
 * main thread and loop over the registered listeners. When the plugin starts or stops, the two
 * Runnables set through the setters run. Errors and failed sends reach no listener; they are only
 * logged.
 */
package command;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import app.gaia.GaiaPayload;
import app.gaia2.GaiaClientService;
import app.protocol.v3.V3Plugin;
import app.transport2.GaiaPacket;
import app.transport2.Transport;
import packet.AckPacket;
import packet.ErrorPacket;
import packet.ResponsePacket;
import packet.SendPacket;

/**
 * The maker's GAIA v3 feature: the commands of the earbuds (over RFCOMM) and of the speakers (over
 * GATT). The screens send a command number with its payload; responses go to the controller
 * listeners, notifications (state the device reports on its own) to the state callbacks, both on
 * the main thread.
 */
public final class CommandSender extends V3Plugin {
    /** The GAIA v3 feature of the maker's commands. */
    public static final int FEATURE = 0x7E;

    /**
     * Kept so isConnected can ask the link directly.
     */
    public final Transport connection;
    /**
     * Copy-on-write lists let screens register from any thread while the main thread iterates.
     * Each loop walks a snapshot, so a listener that unregisters inside its own callback does not
     * disturb the loop.
     */
    public final CopyOnWriteArrayList<DeviceStateCallback> stateCallbacks = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ControllerListener> controllerListeners = new CopyOnWriteArrayList<>();
    /** Run when the plugin starts (the link is up and speaks GAIA v3). */
    public Runnable listener;
    /** Run when the plugin stops (the link is gone). */
    public Runnable stopListener;

    public CommandSender(Transport transport) {
        super(FEATURE, transport);
        this.connection = transport;
    }

    /** Sends a command with its payload; the response reaches the controller listeners. */
    public void sendCommand(int command, byte[] payload) {
        send(command, payload);
    }

    /** Sends a command without payload: a query for the state the command names. */
    public void requestStatus(int command) {
        send(command);
    }

    /** Sets the noise-cancelling mode (command 6, sub-command 2). */
    public void setAncMode(int mode) {
        // The payload is sub-command 2, then the mode byte: setAncMode(1) sends command 6 with {2,
        // 1}. Only the low 8 bits of mode survive the cast.
        send(6, new byte[]{2, (byte) mode});
    }

    public void setOnStartedListener(Runnable listener) {
        this.listener = listener;
    }

    public void setOnStopeddListener(Runnable listener) {
        this.stopListener = listener;
    }

    public void registerResponseListener(ControllerListener listener) {
        // Null and an already registered listener are ignored, so a screen that registers twice
        // still gets each response once.
        if (listener != null && !controllerListeners.contains(listener)) {
            controllerListeners.add(listener);
        }
    }

    public void unRegisterResponseListener(ControllerListener listener) {
        controllerListeners.remove(listener);
    }

    public void registerNotifyListener(DeviceStateCallback listener) {
        if (listener != null && !stateCallbacks.contains(listener)) {
            stateCallbacks.add(listener);
        }
    }

    public void unRegisterNotifyListener(DeviceStateCallback listener) {
        stateCallbacks.remove(listener);
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public void onStarted() {
        // Read into a local once, so a setter running between the null check and the post cannot
        // hand null to runOnMain.
        Runnable started = listener;
        if (started != null) {
            GaiaClientService.getTaskManager().runOnMain(started);
        }
    }

    @Override
    public void onStopped() {
        Runnable stopped = stopListener;
        if (stopped != null) {
            GaiaClientService.getTaskManager().runOnMain(stopped);
        }
    }

    @Override
    public void onAckPacket(AckPacket ackPacket) {
        // Notifications of this feature go only to the state callbacks, never to the controller
        // listeners.
        GaiaClientService.getTaskManager().runOnMain(() -> {
            for (DeviceStateCallback callback : stateCallbacks) {
                callback.onAck(ackPacket);
            }
        });
    }

    /**
     * When no sent packet matched, a SendPacket with an empty payload is built from the response's
     * own vendor, feature and command. Listeners can therefore always read request.command without
     * a null check.
     */
    @Override
    public void onResponsePacket(ResponsePacket responsePacket, SendPacket sendPacket) {
        // The screens read the command they asked for from the request.
        responsePacket.request = sendPacket != null ? sendPacket
                : new SendPacket(responsePacket.vendor, responsePacket.header.feature, responsePacket.header.command);
        GaiaClientService.getTaskManager().runOnMain(() -> {
            for (ControllerListener listener : controllerListeners) {
                listener.onResponse(responsePacket);
            }
        });
    }

    /**
     * Only the command and the status byte are logged; ErrorPacket.status is -1 when the payload
     * is empty.
     */
    @Override
    public void onErrorPacket(ErrorPacket errorPacket, SendPacket sendPacket) {
        Log.w("CommandSender", "[onErrorPacket] command=" + errorPacket.header.command + " status=" + errorPacket.status);
    }

    @Override
    public void onSendFailed(GaiaPacket packet, GaiaPayload reason) {
        Log.w("CommandSender", "[onSendFailed] packet=" + packet + " reason=" + reason);
    }

    /** Receives the device's notifications. */
    public interface DeviceStateCallback {
        void onAck(AckPacket ackPacket);
    }

    /** Receives the device's responses to the commands sent. */
    public interface ControllerListener {
        void onResponse(ResponsePacket responsePacket);
    }
}
