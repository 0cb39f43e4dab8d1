/*
 * Sends the test screen's commands on feature 0x7D through the V3Plugin base and hands each
 * response, tagged with its request, to the single listener. Notifications, start and stop are
 * ignored; errors and failed sends are only logged. setLogcatMode and getLogcat are shorthands
 * that send a log command number with no payload.
 */
package device;

import android.util.Log;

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
 * The earbuds' factory-test feature: logging (1 on/off, 2 next chunk of log text, 3 logging
 * state), microphones (4 switch, 5 state), G-sensor (6) and ear temperature (7). Responses go to
 * the one listener the test screen sets, on the main thread.
 */
public final class DeviceCallbacks extends V3Plugin {
    /** The GAIA v3 feature of the maker's test commands. */
    public static final int FEATURE = 0x7D;
    public static final int LOG_SWITCH = 1, LOG_READ = 2, LOG_STATE = 3;
    /**
     * Only one listener at a time: setting a new one replaces the old, and null stops delivery.
     */
    public OnDeviceDataListener listener;

    public DeviceCallbacks(Transport transport) {
        super(FEATURE, transport);
    }

    public void setOnReceiveResponseListener(OnDeviceDataListener listener) {
        this.listener = listener;
    }

    /** Sends a command without payload: a query. */
    public void sendCommand(int command) {
        send(command);
    }

    public void sendCommand(int command, byte[] payload) {
        send(command, payload);
    }

    /** mode is the log command to send: LOG_READ starts reading the log, LOG_STATE asks whether logging is on. */
    public void setLogcatMode(int mode) {
        // The mode is sent as the command number itself, so setLogcatMode(LOG_STATE) sends command
        // 3 without payload.
        send(mode);
    }

    /** Asks for the next chunk of log text. */
    public void getLogcat() {
        send(LOG_READ);
    }

    @Override
    public void onResponsePacket(ResponsePacket responsePacket, SendPacket sendPacket) {
        // Unlike in CommandSender, request stays null when the base found no matching sent packet.
        responsePacket.request = sendPacket;
        // Copied once, so the posted lambda uses the listener present when the response arrived,
        // even if it is replaced before the main thread runs it.
        OnDeviceDataListener target = listener;
        if (target != null) {
            GaiaClientService.getTaskManager().runOnMain(() -> target.onDeviceData(responsePacket));
        }
    }

    /**
     * Notifications of this feature are dropped.
     */
    @Override
    public void onAckPacket(AckPacket ackPacket) {
    }

    @Override
    public void onErrorPacket(ErrorPacket errorPacket, SendPacket sendPacket) {
        Log.w("DeviceCallbacks", "[onErrorPacket] command=" + errorPacket.header.command + " status=" + errorPacket.status);
    }

    @Override
    public void onSendFailed(GaiaPacket packet, GaiaPayload reason) {
        Log.w("DeviceCallbacks", "[onSendFailed] packet=" + packet + " reason=" + reason);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    /** Receives the responses to the test commands. */
    public interface OnDeviceDataListener {
        void onDeviceData(ResponsePacket responsePacket);
    }
}
