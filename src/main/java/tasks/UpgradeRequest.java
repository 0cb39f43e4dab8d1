/*
 * Run as a Request: it copies the whole file behind the Uri into memory, then hands the bytes, the
 * options and the job to the bridge's upgrade sender. From there the sender is the one that
 * reports to the job. If the file can't be read, the job gets onError and the upgrade never
 * starts.
 */
package tasks;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.command.CommandSender;
import app.gaia.Request;
import app.gaia2.GaiaClientService;
import app.upgrade.UpgradeOptions;
import jobs.AsyncJob;

/**
 * Reads the firmware file and starts the upgrade of the connected earbuds.
 */
public final class UpgradeRequest implements Request {
    public final Uri uri;
    public final UpgradeOptions options;
    public final AsyncJob job;

    public UpgradeRequest(Uri uri, UpgradeOptions options, AsyncJob job) {
        this.uri = uri;
        this.options = options;
        this.job = job;
    }

    @Override
    public void run(Context context) {
        byte[] file;
        // try-with-resources closes the stream on every path. If openInputStream returns null,
        // input.read throws a NullPointerException, and the RuntimeException branch catches it.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The loop stops on -1 at end of stream, and also on a read of 0 bytes.
            while ((read = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            file = bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            // The error carries no detail, and the method returns before any bytes reach the
            // sender.
            job.onError(null);
            return;
        }
        CommandSender sender = GaiaClientService.getQtilBridge().getUpgradeSender();
        sender.startUpgrade(file, options, job);
    }
}
