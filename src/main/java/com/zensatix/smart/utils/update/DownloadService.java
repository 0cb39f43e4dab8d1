/*
 * Each start of this service is either a download request or a status report from the system
 * installer, and onStartCommand tells them apart by the extras the intent carries. A request runs
 * FirmwareDownloader, and on success md5Of hashes the file and compares the result with the
 * expected MD5. A match goes to install, which streams the file into a PackageInstaller session
 * and commits it with a PendingIntent that points back at this service. That status start has no
 * downloadUrl, so after opening any confirmation screen it stops itself. Along the way the service
 * clears FirmwareUpgradeManager's static downloading flag and sets its installing flag.
 */
package com.zensatix.smart.utils.update;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.IBinder;

import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.FirmwareUpgradeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Downloads the app's new package (extras downloadUrl and downloadFileMd5), checks its MD5 and
 * hands it to the system installer, opening the installer's confirmation when it asks for one.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        String md5 = intent == null ? null : intent.getStringExtra("downloadFileMd5");
        // The installer's status comes back here; the user is asked to confirm the install.
        if (intent != null && intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            startActivity(((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Installer status starts end here, because the intent committed in install carries no
        // downloadUrl.
        if (url == null) {
            FirmwareUpgradeManager.downloading = false;
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        FirmwareDownloader.getInstance().download(url, new FirmwareDownloader.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long speedKb, float percent) {
            }

            @Override
            public void onSuccess(File file) {
                FirmwareUpgradeManager.downloading = false;
                // A missing expected MD5 skips the check. The case-insensitive compare also
                // accepts an upper-case expected value against md5Of's lower-case hex.
                if (md5 == null || md5.equalsIgnoreCase(md5Of(file))) {
                    install(file);
                } else {
                    file.delete();
                }
                // stopSelf(startId) stops the service only if no later start has arrived since
                // this one.
                stopSelf(startId);
            }

            @Override
            public void onFailure() {
                FirmwareUpgradeManager.downloading = false;
                stopSelf(startId);
            }
        }, "app-update.apk");
        // START_NOT_STICKY means the system does not restart the service for this start if it is
        // killed during the download.
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        // The flag stays set after the commit and is cleared only if writing the session throws.
        FirmwareUpgradeManager.installing = true;
        PackageInstaller installer = getPackageManager().getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite("app.apk", 0, apk.length())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // fsync flushes the written bytes into the session before the stream closes
                    // and the session is committed.
                    session.fsync(out);
                }
                Intent status = new Intent(this, DownloadService.class);
                // Using the session id as the request code keeps each session's PendingIntent
                // distinct. FLAG_MUTABLE lets the installer fill in EXTRA_STATUS and EXTRA_INTENT,
                // which then reach onStartCommand.
                session.commit(PendingIntent.getService(this, sessionId, status, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        } catch (IOException e) {
            FirmwareUpgradeManager.installing = false;
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xFF turns the signed byte into 0..255, so -1 prints as ff. The 16 digest
                // bytes give 32 hex characters, the same form as the test's own md5 helper.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
