/*
 * Runs the app-setting jobs in Robolectric against the local server started by
 * JobTests.startServer. The choose helper picks a row on the language screen and checks that it
 * relaunches LauncherActivity in a cleared task. The title of a freshly built language screen then
 * shows which language applies. The upgrade test goes from the settings row through the upgrade
 * dialog to the started DownloadService intent. The download helper runs that service until it
 * stops itself. The installer's confirmation request is fed back through the committed session.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.update.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * The app settings jobs: the language screen's choice relaunches the app, whose screens then show that language
 * (Simplified Chinese, then English again); the update check offers the stand-in's newer app version, and Upgrade
 * downloads its package from the stand-in and installs it only when its MD5 matches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingJobTest {

    /** Opens the language screen, taps row `row` and answers the launcher intent it starts. */
    private static Intent choose(int row) throws Exception {
        SetLanguageActivity screen = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_items);
        // Measuring with zero specs, which are UNSPECIFIED, and laying out at 320 by 480 creates
        // the row views. getChildAt(row) matches adapter position row only because the list starts
        // at its top.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        rows.getChildAt(row).performClick();
        // A 200 ms idle lets the click's posted work run, so the launcher start is recorded before
        // it is read.
        JobTests.idle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK shows that the whole app restarts rather than only this screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return next;
    }

    private static String languageScreenTitle() {
        SetLanguageActivity screen = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void languageChoiceShowsTheAppInChineseAndBackInEnglish() throws Exception {
        JobTests.startServer();
        // The app starts in English, and each later title is read from a newly built language
        // screen, which shows the language chosen.
        assertEquals("Language", languageScreenTitle());
        choose(1); // 简体中文
        assertEquals("语言", languageScreenTitle());
        choose(2); // English
        assertEquals("Language", languageScreenTitle());
    }

    private static String md5(File file) throws Exception {
        StringBuilder sb = new StringBuilder();
        // The digest is formatted the same way as DownloadService.md5Of, so the two strings
        // compare equal.
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** Runs the download service as Android would for `intent`, until it stops itself (downloaded and installed, or dropped). */
    private static void download(Intent intent) throws Exception {
        // The flags are set as they stand when an upgrade starts. A stale installing flag from an
        // earlier run would then not mask the outcome.
        FirmwareUpgradeManager.downloading = true;
        FirmwareUpgradeManager.installing = false;
        // The service is built with the intent and started with startId 1, so its
        // stopSelf(startId) calls end it.
        DownloadService running = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // The service stops itself on success, on a mismatched MD5 and on failure, so this wait
        // ends for every outcome within 15 seconds.
        JobTests.waitFor("download ended", () -> shadowOf(running).isStoppedBySelf(), 15000);
    }

    @Test
    public void upgradeDownloadsTheNewVersionAndChecksItsMd5() throws Exception {
        Application app = JobTests.startServer();
        ActivityController<AppSettingActivity> screen = Robolectric.buildActivity(AppSettingActivity.class).setup();
        AppSettingActivity settings = screen.get();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) settings.findViewById(R.id.siv_check_upgrade).findViewById(R.id.tv_suffix)).getText().toString());
        JobTests.idle(500);
        settings.findViewById(R.id.siv_check_upgrade).performClick();
        JobTests.waitFor("upgrade dialog", () -> FirmwareUpgradeManager.dialogHolder != null
                && FirmwareUpgradeManager.dialogHolder.getDialog() != null, 10000);
        // The confirm button of the upgrade dialog is looked up under the resource name
        // bt_comfirm.
        View upgrade = FirmwareUpgradeManager.dialogHolder.getDialog().findViewById(R.id.bt_comfirm);
        upgrade.performClick();
        Intent service;
        // Other services can be started first, so started services are taken until DownloadService
        // turns up. A null means it never started.
        do {
            service = shadowOf(app).getNextStartedService();
            assertNotNull("DownloadService started", service);
        } while (!DownloadService.class.getName().equals(service.getComponent().getClassName()));
        // The download URL must point at the local server.
        assertTrue(service.getStringExtra("downloadUrl").startsWith("http://127.0.0.1:8765/"));

        File file = new File(app.getCacheDir(), "app-update.apk");
        download(service);
        assertTrue("downloaded", file.exists());
        // The file's MD5 equals the one offered, so the installing flag below shows that install
        // was called.
        assertEquals(service.getStringExtra("downloadFileMd5"), md5(file));
        assertTrue("handed to the installer", FirmwareUpgradeManager.installing);

        // the installer answers through the committed session that the user must confirm: its screen opens
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        // The install leaves one session, which is reopened here to reach the receiver it was
        // committed with.
        PackageInstaller.Session session = installer.openSession(installer.getMySessions().get(0).getSessionId());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        ((IntentSender) ReflectionHelpers.getField(Shadow.extract(session), "statusReceiver")).sendIntent(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm), null, null);
        Intent status;
        // Each DownloadService intent the receiver started is delivered to a fresh service with
        // startId 2, as Android would deliver the installer's status.
        while ((status = shadowOf(app).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(status.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, status).create().startCommand(0, 2);
            }
        }
        Intent started;
        // Started activities are taken until one has the confirm action, which shows that
        // onStartCommand opened the installer's confirmation.
        do {
            started = shadowOf(app).getNextStartedActivity();
            assertNotNull("confirmation screen opened", started);
        } while (!confirm.getAction().equals(started.getAction()));

        // a package whose MD5 differs from the one offered is dropped, not installed
        download(new Intent(service).putExtra("downloadFileMd5", "00000000000000000000000000000000"));
        // The download helper reset installing to false, and the mismatched MD5 took the delete
        // branch without calling install.
        assertFalse(file.exists());
        assertFalse(FirmwareUpgradeManager.installing);

        // a change the screen takes itself (a font size), then closed: it leaves the open screens
        settings.onConfigurationChanged(new Configuration(settings.getResources().getConfiguration()));
        settings.finish();
        // Finishing the screen and driving it through pause, stop and destroy must remove it from
        // SessionUtils.activityStack.
        screen.pause().stop().destroy();
        assertFalse(SessionUtils.activityStack.contains(settings));
    }
}
