/*
 * Streams log text from a connected device into a scrolling text view and lets the user save it as
 * a timestamped file. onPreCreate asks for storage write permission and fetches the
 * DeviceCallbacks object from GaiaClientService, and onPostCreate routes its responses to
 * handleResponse. The capture button's label acts as the capture state: starting sets capturing
 * and calls setLogcatMode(2). Each command-2 response while capturing appends its text and
 * schedules getLogcat 200 ms later, forming a polling loop. The loop stops when capturing is
 * cleared or the device answers with state 2, and saving is allowed only once it has stopped.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import app.gaia2.GaiaClientService;
import app.log.StorageManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.LogFileSaver;
import com.zensatix.smart.utils.PermissionSimpleHandler;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;

import packet.ResponsePacket;
import device.DeviceCallbacks;
import permission.PermissionRequestBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;

public class LogcatActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.cb_toggle)
    CheckBox cbToggle;
    @BindView(R.id.sv_logcat)
    ScrollView svLogcat;
    @BindView(R.id.tv_logcat)
    TextView tvLogcat;
    @BindView(R.id.bt_capture)
    Button btCapture;
    @BindView(R.id.bt_upload)
    Button btUpload;
    /**
     * Set in onPreCreate; onPostCreate and the click and response handlers use it without a null
     * check, so onPreCreate has to run first.
     */
    public DeviceCallbacks logcatManager;
    /**
     * True between a start or restart tap and either a stop tap or a state-2 reply; it gates
     * appending, polling and saving.
     */
    public boolean capturing;

    @Override
    public final void onPreCreate() {
        //强制请求 sd write 权限
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If the user refuses, a toast is shown and the screen finishes; granting does nothing
        // extra, and the device setup below runs either way.
        new PermissionRequestBuilder(this).request(permissions[0]).subscribe(new PermissionSimpleHandler(new PermissionUtils.PermissionCallback() {
            @Override
            public final void onGranted() {

            }

            @Override
            public final void onDenied() {
                ToastUtils.showToast(getString(R.string.agree_storage_permission));
                finish();
            }
        }));
        logcatManager = GaiaClientService.getQtilBridge().getDeviceCallbacks();
        logcatManager.setLogcatMode(3);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void onPostCreate() {
        cbToggle.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
        // Every device response for this screen goes to handleResponse, which acts on commands 2
        // and 3.
        logcatManager.setOnReceiveResponseListener(this::handleResponse);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_logcat;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @OnClick({R.id.bt_capture, R.id.bt_upload, R.id.bt_save})
    public void onViewClicked(View view) {
        if (StorageManager.isRapidCallDefault())
            return;
        switch (view.getId()) {
            case R.id.bt_capture:
                // The button's text is the state: capture becomes stop, stop becomes restart, and
                // restart becomes stop, so successive taps cycle start, stop, restart, stop,
                // restart.
                Button button = (Button) view;
                String text = button.getText().toString();
                if (getString(R.string.capture_logcat).equals(text)) {
                    button.setText(getString(R.string.stop_capture));
                    capturing = true;
                    logcatManager.setLogcatMode(2);
                } else if (getString(R.string.stop_capture).equals(text)) {
                    button.setText(getString(R.string.restart_capture));
                    // Stopping only clears the flag with no device call; handleResponse then
                    // ignores the next reply, which ends the polling loop.
                    capturing = false;
                } else if (getString(R.string.restart_capture).equals(text)) {
                    button.setText(getString(R.string.stop_capture));
                    capturing = true;
                    logcatManager.setLogcatMode(2);
                }
                break;
            case R.id.bt_save:
                // Saving is refused while capturing, so the user has to stop first.
                if (capturing) {
                    ToastUtils.showToast(getString(R.string.stop_capture_logcat));
                } else {
                    String log = tvLogcat.getText().toString();
                    if (TextUtils.isEmpty(log)) {
                        ToastUtils.showToast(getString(R.string.no_logcat));
                    } else {
                        BaseActivity context = this.activity;
                        // LogFileSaver is created lazily on the first save, with this.activity as
                        // its context; only its logDir is used here.
                        if (LogFileSaver.instance == null) {
                            LogFileSaver.instance = new LogFileSaver(context);
                        }
                        LogFileSaver saver = LogFileSaver.instance;
                        BufferedReader reader = null;
                        BufferedWriter writer = null;
                        File file = null;
                        try {
                            // The name has second precision and the writer opens in append mode,
                            // so two saves within the same second add to one file.
                            file = new File(saver.logDir,
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()) + ".log");
                            // The result of mkdirs isn't checked; if the folder still can't be
                            // made, FileWriter throws and the catch below handles it.
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            reader = new BufferedReader(new StringReader(log));
                            writer = new BufferedWriter(new FileWriter(file, true));
                            // Copies in 1024-char chunks: a 2500-char log is written as 1024, 1024
                            // and 452 chars before read returns -1.
                            char[] buffer = new char[1024];
                            int read;
                            while ((read = reader.read(buffer)) != -1) {
                                writer.write(buffer, 0, read);
                            }
                            writer.flush();
                            // These streams are closed again in finally; closing an already closed
                            // buffered stream has no effect.
                            reader.close();
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing file skips the success toast; the failure only shows up as
                            // a stack trace.
                            file = null;
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (file != null) {
                            ToastUtils.showToast(getString(R.string.save_logcat_success, file.getAbsolutePath()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Replies with no payload are dropped before the command is looked at.
     */
    private void handleResponse(ResponsePacket response) {
        int command = response.header.command;
        byte[] data = response.data;
        if (data == null || data.length == 0)
            return;
        switch (command) {
            case 3:
                // The box is set to the inverse of the first byte: 0 checks it and any non-zero
                // value unchecks it; a change also fires the listener set in onPostCreate.
                byte feature = data[0];
                boolean checked = feature != 0;
                cbToggle.setChecked((!checked));
                break;
            case 2:
                // Byte 0 is a state and the rest is log text; replies that arrive while not
                // capturing are ignored, which is what ends the polling.
                byte state = data[0];
                if (capturing) {
                    // state 2 means the device has no more log data
                    if (state != 2) {
                        if (data.length > 1) {
                            // Strips the state byte: a 6-byte payload gives 5 bytes of text,
                            // decoded with the default charset.
                            byte[] text = new byte[data.length - 1];
                            System.arraycopy(data, 1, text, 0, text.length);
                            String log = new String(text);
                            tvLogcat.append(log);
                            // Posted so the scroll happens after the appended text is laid out.
                            svLogcat.post(() -> scrollToBottom());
                        }
                        // Requests the next chunk 200 ms later on the main thread, even after a
                        // state-only reply that carries no text.
                        AppApplication.instance.mainHandler.postDelayed(() -> {
                            logcatManager.getLogcat();
                        }, 200);
                    } else {
                        ToastUtils.showToast(getString(R.string.no_more_logcat));
                        capturing = false;
                        // Puts the button on its restart label so the next tap in onViewClicked
                        // resumes capture.
                        btCapture.setText(getString(R.string.restart_capture));
                    }
                }
                break;
        }
    }

    private void scrollToBottom() {
        svLogcat.fullScroll(View.FOCUS_DOWN);
    }
}
