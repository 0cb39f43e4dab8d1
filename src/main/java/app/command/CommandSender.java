/*
 * Runs one firmware upgrade at a time as a GAIA v3 feature plugin. startUpgrade opens the device's
 * upgrade session. The reply comes to onResponsePacket and the device's upgrade messages to
 * onAckPacket; each message updates the stage and sends the next request. The shared state is the
 * stage (null while idle), the file with its offset and the bytes still requested, and the job
 * that is told the outcome. The link's stop and start callbacks carry the upgrade across the
 * device's restart.
 */
package app.command;

import android.util.Log;

import app.callback.UpgradeListener;
import app.event.EventKey;
import app.event.Publisher;
import app.gaia.GaiaPayload;
import app.gaia2.GaiaClientService;
import app.protocol.v3.V3Plugin;
import app.task.ProcessContext;
import app.task.ProcessInfo;
import app.task.Processor;
import app.transport2.GaiaPacket;
import app.transport2.Transport;
import app.upgrade.OtaStatusEvent;
import app.upgrade.TaskEvent;
import app.upgrade.TaskType;
import app.upgrade.UpgradeErrorInfo;
import app.upgrade.UpgradeOptions;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStage;
import jobs.AsyncJob;
import packet.AckPacket;
import packet.ErrorPacket;
import packet.ResponsePacket;
import packet.SendPacket;

/**
 * The firmware upgrade over the GAIA v3 upgrade feature: connects the device's upgrade library,
 * then carries the upgrade protocol (sync, start, the data the device asks for, validation,
 * transfer complete, the device's restart and the sync after it, commit) and publishes
 * progress, states, questions and errors to the UpgradeListeners.
 */
public final class CommandSender extends V3Plugin implements Processor {
    /**
     * Feature id handed to the plugin base and stamped on every message sendCommand builds.
     */
    public static final int FEATURE_UPGRADE = 0x06;
    /**
     * UPGRADE_CONNECT and UPGRADE_DATA are both 0. The first is a command sent to the device; the
     * second is the command the device's upgrade messages arrive under. They are told apart by the
     * callback the packet reaches.
     */
    public static final int UPGRADE_CONNECT = 0, UPGRADE_DISCONNECT = 1, UPGRADE_CONTROL = 2, UPGRADE_DATA = 0;
    /**
     * Opcodes written into, and read from, the first byte of each upgrade message.
     */
    public static final int START_REQ = 0x01, START_CFM = 0x02, DATA_BYTES_REQ = 0x03, DATA = 0x04, ABORT_REQ = 0x07,
            ABORT_CFM = 0x08, TRANSFER_COMPLETE_IND = 0x0B, TRANSFER_COMPLETE_RES = 0x0C, IN_PROGRESS_RES = 0x0E, COMMIT_REQ = 0x0F,
            COMMIT_CFM = 0x10, ERROR_IND = 0x11, COMPLETE_IND = 0x12, SYNC_REQ = 0x13, SYNC_CFM = 0x14,
            START_DATA_REQ = 0x15, IS_VALIDATION_DONE_REQ = 0x16, IS_VALIDATION_DONE_CFM = 0x17, ERROR_RES = 0x1F;

    public final Transport connection;
    /**
     * A post reaches every listener subscribed to EventKey.UPGRADE; the lambdas below cast them to
     * UpgradeListener.
     */
    public final Publisher publisher = new Publisher() {
        @Override
        public EventKey key() {
            return EventKey.UPGRADE;
        }
    };
    /**
     * Null while idle. isUpgrading, abort, onAckPacket and the error callbacks all test it.
     */
    public UpgradeStage stage;
    public byte[] file;
    /**
     * Index in file of the next byte to send; the device can move it forward in DATA_BYTES_REQ.
     */
    public int offset;
    /**
     * Bytes the device asked for that have not been sent yet. processNext sends nothing while it
     * is 0 or less.
     */
    public int requested;
    public UpgradeOptions options;
    public AsyncJob job;

    public CommandSender(Transport transport) {
        super(FEATURE_UPGRADE, transport);
        this.connection = transport;
    }

    public boolean isUpgrading() {
        return stage != null;
    }

    /** Starts sending file to the device. */
    public void startUpgrade(byte[] file, UpgradeOptions options, AsyncJob job) {
        // The progress counters are reset before the connection check, so a refused start leaves
        // none of the previous upgrade's counts behind.
        this.file = file;
        this.options = options;
        this.job = job;
        this.offset = 0;
        this.requested = 0;
        // If the link is down the upgrade fails at once: fail clears the stage and reports to the
        // listeners and the job.
        if (!connection.isConnected()) {
            fail(new OtaStatusEvent(OtaStatusEvent.NOT_CONNECTED, "device not connected"));
            return;
        }
        setStage(UpgradeStage.START);
        publish(TaskEvent.of(TaskType.INITIALISATION));
        // The reply to this connect arrives in onResponsePacket, which sends the sync request.
        send(UPGRADE_CONNECT);
    }

    public void setStage(UpgradeStage stage) {
        this.stage = stage;
    }

    /** Sends an upgrade message; session is the upload a data packet belongs to. */
    public void sendCommand(CommandPacket packet, ProcessContext session) {
        // Every upgrade message is wrapped as an UPGRADE_CONTROL command of this feature and sent
        // with the plugin's timeout. Only data packets carry a session.
        sendInternal(new SendPacket(vendor, packet.toBytes(), feature, UPGRADE_CONTROL), session == null, getTimeoutMillis(), false, session);
    }

    /** Answers a question of the device; declining aborts the upgrade. */
    public void confirm(UpgradeErrorInfo confirmation, boolean accept) {
        // Declining any question sends ABORT_REQ. The upgrade then ends in finish once the device
        // answers with ABORT_CFM.
        if (!accept) {
            abort();
            return;
        }
        switch (confirmation) {
            case TRANSFER_COMPLETE:
                // PRE_REBOOT makes the next onStopped report reconnecting instead of failing, and
                // makes the next onStarted reopen the upgrade session.
                setStage(UpgradeStage.PRE_REBOOT);
                publish(TaskEvent.of(TaskType.REBOOT));
                sendCommand(new CommandPacket(TRANSFER_COMPLETE_RES, new byte[]{0}), null);
                break;
            case COMMIT:
                // COMMIT only records the stage; the device's COMPLETE_IND then finishes the
                // upgrade.
                setStage(UpgradeStage.COMMIT);
                publish(TaskEvent.of(TaskType.VERIFICATION));
                sendCommand(new CommandPacket(COMMIT_CFM, new byte[]{0}), null);
                break;
            case IN_PROGRESS:
                // The answer to the question published when START_CFM comes back after the
                // restart.
                sendCommand(new CommandPacket(IN_PROGRESS_RES, new byte[]{0}), null);
                break;
            default:
                // Any other question is answered with START_DATA_REQ, the same message that starts
                // the data phase after START_CFM.
                sendCommand(new CommandPacket(START_DATA_REQ), null);
        }
    }

    public void abort() {
        // Nothing to abort while idle. The stage stays set after ABORT_REQ, so ABORT_CFM is still
        // handled and reaches finish.
        if (stage == null) {
            return;
        }
        publish(TaskEvent.of(TaskType.ABORTING));
        sendCommand(new CommandPacket(ABORT_REQ), null);
    }

    /** Sends the next data packet of the bytes the device asked for. */
    @Override
    public void processNext() {
        byte[] image = file;
        // Sends nothing when no file is held, nothing is requested or the end of the file was
        // reached.
        if (image == null || requested <= 0 || offset >= image.length) {
            return;
        }
        // The first byte of each packet is the last-packet flag, so a chunk is at most packetSize
        // - 1 bytes, also capped by the bytes requested and the bytes left. Example: packetSize
        // 244, 1000 requested and 5000 left give 243.
        int size = Math.min(Math.min(options.packetSize() - 1, requested), image.length - offset);
        // Example: a 5000-byte file at offset 4900 with size 100 gives last true and a flag byte
        // of 1.
        boolean last = offset + size >= image.length;
        byte[] data = new byte[size + 1];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(image, offset, data, 1, size);
        offset += size;
        requested -= size;
        // The next packet follows when this one has left, unless the device must ask again.
        boolean deferred = last || requested <= 0;
        // The percentage uses the offset after this chunk: 2500 of 5000 bytes gives 50.0.
        UpgradeProgress progress = new UpgradeProgress(last, null, offset * 100.0 / image.length);
        sendCommand(new CommandPacket(DATA, data), new ProcessContext(this, new ProcessInfo(this, progress, deferred)));
    }

    public void publish(TaskEvent event) {
        publisher.post(listener -> ((UpgradeListener) listener).onUpgradeProgress(event));
    }

    private void fail(OtaStatusEvent error) {
        Log.w("UpgradePlugin", "[fail] " + error);
        // Clearing the stage first makes later acks and link callbacks ignore this upgrade.
        setStage(null);
        // Listeners get the error through onUpgradeStart, carrying the OtaStatusEvent; the job is
        // told afterwards.
        publisher.post(listener -> ((UpgradeListener) listener).onUpgradeStart(error));
        if (job != null) {
            job.onError(null);
        }
    }

    private void finish() {
        setStage(null);
        // The image is released, then the device's upgrade session is closed, before the listeners
        // and the job hear of the end.
        file = null;
        send(UPGRADE_DISCONNECT);
        publisher.post(listener -> ((UpgradeListener) listener).onUpgradeStop());
        if (job != null) {
            job.onComplete(null);
        }
    }

    @Override
    public void onResponsePacket(ResponsePacket responsePacket, SendPacket sendPacket) {
        // A sync follows only a connect reply during the start or during the reconnect after the
        // restart; other replies are ignored.
        if (responsePacket.header.command == UPGRADE_CONNECT && (stage == UpgradeStage.START || stage == UpgradeStage.PRE_REBOOT)) {
            // The file is named by its last 4 bytes.
            byte[] id = new byte[4];
            // A file shorter than 4 bytes is copied from index 0 and fills only the first bytes of
            // id; a 3-byte file gives its 3 bytes, then 0.
            System.arraycopy(file, Math.max(0, file.length - 4), id, 0, Math.min(4, file.length));
            sendCommand(new CommandPacket(SYNC_REQ, id), null);
        }
    }

    @Override
    public void onAckPacket(AckPacket ackPacket) {
        byte[] message = ackPacket.payload;
        // Each upgrade message is an opcode and two length bytes, then data, the layout
        // CommandPacket.toBytes writes. Anything shorter than that header, on another command, or
        // arriving while idle is dropped.
        if (ackPacket.header.command != UPGRADE_DATA || message.length < 3 || stage == null) {
            return;
        }
        // The length bytes are skipped; the data is everything after the header.
        byte[] data = new byte[message.length - 3];
        System.arraycopy(message, 3, data, 0, data.length);
        switch (message[0] & 0xFF) {
            case SYNC_CFM:
                // A sync confirm carrying the post-reboot stage code means the device is resuming
                // after its restart, which changes how START_CFM is handled below.
                if (data.length > 0 && data[0] == UpgradeStage.POST_REBOOT.code) {
                    setStage(UpgradeStage.POST_REBOOT);
                }
                sendCommand(new CommandPacket(START_REQ), null);
                break;
            case START_CFM:
                // A non-zero first byte is the device's refusal code and ends the upgrade.
                if (data.length > 0 && data[0] != 0) {
                    fail(new OtaStatusEvent(data[0], "start refused"));
                    return;
                }
                if (stage == UpgradeStage.POST_REBOOT) {
                    // back after the restart: the device asks whether to go on to the commit
                    publish(TaskEvent.of(UpgradeErrorInfo.IN_PROGRESS));
                    break;
                }
                publish(TaskEvent.of(TaskType.UPLOAD));
                sendCommand(new CommandPacket(START_DATA_REQ), null);
                break;
            case DATA_BYTES_REQ:
                // Both fields are big-endian 32-bit: first the bytes to send, then a skip added to
                // offset. Example: 00 00 03 E8 then eight zero bytes asks for 1000 bytes from
                // where the last packet ended.
                requested = u32(data, 0);
                offset += u32(data, 4);
                processNext();
                break;
            case IS_VALIDATION_DONE_CFM:
                // The delay is 2 big-endian bytes: 0x01 0xF4 gives 500. With fewer than 2 bytes,
                // the query is scheduled with no delay.
                long delay = data.length >= 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : 0;
                // Each confirm schedules another validation query, so the queries repeat until the
                // device sends a different message.
                GaiaClientService.getTaskManager().schedule(() -> sendCommand(new CommandPacket(IS_VALIDATION_DONE_REQ), null), delay);
                break;
            case TRANSFER_COMPLETE_IND:
                publish(TaskEvent.of(TaskType.VALIDATION));
                // Validation progress comes first, then the question that confirm answers with
                // TRANSFER_COMPLETE_RES or an abort.
                publish(TaskEvent.of(UpgradeErrorInfo.TRANSFER_COMPLETE));
                break;
            case COMMIT_REQ:
                // The stage stays POST_REBOOT while the question is open; a yes moves it to
                // COMMIT.
                setStage(UpgradeStage.POST_REBOOT);
                publish(TaskEvent.of(UpgradeErrorInfo.COMMIT));
                break;
            case COMPLETE_IND:
                setStage(UpgradeStage.POST_COMMIT);
                publish(TaskEvent.of(TaskType.COMPLETE));
                finish();
                break;
            case ABORT_CFM:
                publish(TaskEvent.of(TaskType.ABORTED));
                finish();
                break;
            case ERROR_IND:
                // The error code is 2 big-endian bytes, or -1 when missing. It is echoed back in
                // ERROR_RES before failing: 0x00 0x81 sends back 00 81, and -1 sends FF FF.
                int code = data.length >= 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : -1;
                sendCommand(new CommandPacket(ERROR_RES, new byte[]{(byte) (code >> 8), (byte) code}), null);
                fail(new OtaStatusEvent(code, "device error"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorPacket(ErrorPacket errorPacket, SendPacket sendPacket) {
        // Error replies that arrive while idle are ignored.
        if (stage != null) {
            fail(new OtaStatusEvent(errorPacket.status, "upgrade command refused"));
        }
    }

    @Override
    public void onSendFailed(GaiaPacket packet, GaiaPayload reason) {
        if (stage != null) {
            fail(new OtaStatusEvent(OtaStatusEvent.NO_RESPONSE, String.valueOf(reason)));
        }
    }

    @Override
    public void onStarted() {
        // When the link comes back after the device's restart, the upgrade session is reopened.
        // Its reply leads to a new sync with the same file id.
        if (stage == UpgradeStage.PRE_REBOOT) {
            send(UPGRADE_CONNECT);
        }
    }

    @Override
    public void onStopped() {
        // A lost link is expected in PRE_REBOOT while the device restarts; at any other stage it
        // fails the upgrade.
        if (stage == UpgradeStage.PRE_REBOOT) {
            publish(TaskEvent.of(TaskType.RECONNECTING));
        } else if (stage != null) {
            fail(new OtaStatusEvent(OtaStatusEvent.NOT_CONNECTED, "link lost"));
        }
    }

    private static int u32(byte[] bytes, int offset) {
        // Short input gives 0 instead of throwing, so a DATA_BYTES_REQ without its skip field adds
        // nothing to offset.
        if (bytes.length < offset + 4) {
            return 0;
        }
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16) | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }
}
