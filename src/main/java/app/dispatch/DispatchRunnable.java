/*
 * Runnable that either delivers an event payload to a consumer (kind 0) or, for any other kind,
 * handles a finished firmware download. The download path checks the file's MD5 against the
 * expected value held by the OTA manager. On a match it opens the file, reads the firmware version
 * and header, prepares the transport's packet writer, starts the sender's worker thread, sends a
 * start packet built from TLV fields and schedules a 2000 ms timeout. On a mismatch it deletes the
 * file, clears the started flag and reports failure.
 */
package app.dispatch;

import android.net.Uri;
import android.util.Log;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.FirmwareDownloadCallback;
import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.UpgradeControllerHolder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.event.EventPayload;
import app.log.StorageManager;

import ota.DfuClient;
import ota.UriPathUtils;

import transfer.OtaTransport;
import transfer.PacketWriter;
import transfer.TransferState;
import transfer.WriterCallback;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Runs on the thread picked by DispatchConsumer, so the consumer sees the payload
                // on that thread.
                DispatchRunnable_prepare0((Consumer<EventPayload>) target, (EventPayload) argument);
                break;
            default:
                DispatchEvent_File1((FirmwareDownloadCallback) target, (File) argument);
                break;
        }
    }

    private void DispatchRunnable_prepare0(Consumer<EventPayload> listener, EventPayload object) {
        listener.accept(object);
    }

    private void DispatchEvent_File1(FirmwareDownloadCallback target, File argument) {
        UpgradeControllerHolder holder = target.holder;
        // The downloaded file becomes the firmware URI before hashing, so the checksum and every
        // later step read this file.
        holder.controller.firmwareUri = Uri.fromFile(argument);
        AppApplication appApplication = AppApplication.instance;
        final Oe10OtaManager ota = holder.controller;
        // Hex-encodes the MD5 digest of the file behind firmwareUri and compares the result with
        // the expected md5 by exact string equality.
        if (HexUtils.bytesToHex(false, StorageManager.md5Of(appApplication, ota.firmwareUri))
                .equals(ota.md5)) {
            // 校验通过
            ToastUtils.showToastById(R.string.download_successful_transferring);
            // When no URI is set, starts a new download through a fresh callback that wraps the
            // same holder.
            if (ota.firmwareUri == null) {
                UpgradeControllerHolder downloadHolder = ota.controllerHolder;
                FirmwareDownloader downloader = FirmwareDownloader.getInstance();
                Oe10OtaManager controller = downloadHolder.controller;
                downloader.download(controller.creditInfo, new FirmwareDownloadCallback(downloadHolder), controller.url);
            } else {
                ToastUtils.showToastById(R.string.transferring_data);
                String path = UriPathUtils.getPath(AppApplication.instance, ota.firmwareUri);
                DfuClient client = ota.otaClient;
                // The file is opened only when the resolved path is non-empty and exists;
                // otherwise otaFile keeps whatever it held before.
                if (path != null && path.length() > 0) {
                    File localFile = new File(path);
                    if (localFile.exists()) {
                        client.fileLength = localFile.length();
                        Log.v("OTAManager", "setOTAFile length: " + client.fileLength);
                        try {
                            client.otaFile = new RandomAccessFile(path, "r");
                        } catch (Exception e) {
                            // An open failure is only logged, and otaFile is left as it was.
                            e.printStackTrace();
                        }
                    }
                }
                DfuClient reader = ota.otaClient;
                RandomAccessFile readerFile = reader.otaFile;
                if (readerFile != null) {
                    try {
                        // Probes the header: an AOTA magic at offset 0, compared ignoring case,
                        // puts the version at offset 64; otherwise 4 bytes are read from offset
                        // 12.
                        byte[] magic = new byte[4];
                        readerFile.seek(0L);
                        reader.otaFile.read(magic, 0, 4);
                        if (new String(magic).equalsIgnoreCase("AOTA")) {
                            reader.otaFile.seek(64L);
                            byte[] version = new byte[32];
                            reader.otaFile.read(version, 0, 32);
                            new String(version);
                        } else {
                            reader.otaFile.seek(12L);
                            reader.otaFile.read(magic, 0, 4);
                            new String(magic);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                DfuClient sender = ota.otaClient;
                OtaTransport transport = (OtaTransport) sender.transport;
                // A new TransferState and a PacketWriter bound to this transport replace the
                // previous ones, and the writer is enabled with the transport's writerOption.
                transport.state = new TransferState();
                PacketWriter writer = new PacketWriter(new WriterCallback(transport));
                transport.writer = writer;
                int writerOption = transport.writerOption;
                writer.enabled = true;
                writer.option = writerOption;
                Log.d("OTAManager", "start() called. mRunning: " + sender.running);
                if (sender.workerThread != null) {
                    Log.d("OTAManager", "start() thread state: " + sender.workerThread.getState());
                }
                Thread workerThread = sender.workerThread;
                // A worker thread that is already RUNNABLE is reused; a missing thread, or one in
                // any other state such as waiting or terminated, is replaced by a new thread
                // running workerRunnable.
                if (workerThread != null && workerThread.getState() == Thread.State.RUNNABLE) {
                    sender.running = true;
                } else {
                    sender.running = true;
                    (sender.workerThread = new Thread(sender.workerRunnable)).start();
                }
                // The start packet is sent only when the sender has a listener; otherwise the
                // worker runs without this packet being sent.
                if (sender.listener != null) {
                    sender.setState(2);
                    RandomAccessFile senderFile = sender.otaFile;
                    // headerBytes is the sender's own array; only the non-AOTA branch below
                    // refills its first 16 bytes from offset 56, so AOTA files send whatever the
                    // array already holds.
                    byte[] headerBytes = sender.headerBytes;
                    if (senderFile != null) {
                        try {
                            byte[] magic = new byte[4];
                            senderFile.seek(0L);
                            sender.otaFile.read(magic, 0, 4);
                            if (new String(magic).equalsIgnoreCase("AOTA")) {
                                sender.otaFile.seek(64L);
                                byte[] version = new byte[32];
                                int count = sender.otaFile.read(version, 0, 32);
                                // The version string spans all 32 bytes read, including any
                                // trailing padding bytes.
                                sender.fwVersion = new String(version);
                                Log.v("OTAManager", "======= count: " + count + " mFwVersion: " + sender.fwVersion);
                            } else {
                                sender.otaFile.seek(12L);
                                int count = sender.otaFile.read(magic, 0, 4);
                                sender.fwVersion = new String(magic);
                                Log.v("OTAManager", "======= count: " + count + " mFwVersion: " + sender.fwVersion);
                                sender.otaFile.seek(56L);
                                sender.otaFile.read(headerBytes, 0, 16);
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    String fwVersion = sender.fwVersion;
                    ArrayList list = new ArrayList<>();
                    int length = fwVersion.length();
                    // Each TLV carries a tag and a length: the version bytes with tag 1, two zero
                    // bytes with tag 2, the header with tag 3, one zero byte with tag 4 and a
                    // single 1 with tag 9.
                    list.add(DfuClient.buildTlv(fwVersion.getBytes(), 1, length));
                    list.add(DfuClient.buildTlv(new byte[]{0, 0}, 2, 2));
                    list.add(DfuClient.buildTlv(headerBytes, 3, headerBytes.length));
                    list.add(DfuClient.buildTlv(new byte[]{(byte) 0}, 4, 1));
                    list.add(DfuClient.buildTlv(new byte[]{1}, 9, 1));
                    // All five fields go out together in one packet built by buildPacket with 1.
                    sender.send(DfuClient.buildPacket(list, 1));
                    ScheduledThreadPoolExecutor scheduler = sender.scheduler;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // Stores the future of timeoutTask, which is scheduled to run 2000 ms after
                    // sending, on the sender.
                    sender.scheduledTask = (RunnableScheduledFuture) scheduler.schedule(sender.timeoutTask, 2000L, unit);
                }
            }
        } else {
            // On failed verification, the started flag is cleared and the downloaded file is
            // removed.
            ota.otaStarted = false;
            if (argument.exists()) {
                argument.delete();
            }
            ToastUtils.showToastById(R.string.the_downloaded_upgrade_file_fails_the_verification);
            Oe10OtaManager.Oe10StatusListener statusListener = ota.statusListener;
            if (statusListener != null) {
                // When a status listener is registered, it receives onFail after the toast.
                statusListener.onFail();
            }
        }
    }
}
