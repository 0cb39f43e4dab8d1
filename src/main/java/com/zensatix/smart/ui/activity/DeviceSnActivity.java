/*
 * Shows the serial numbers of the left and right earbuds. The screen first displays the values
 * cached in preferences under "left_sn" and "right_sn", then sends a status request through the
 * Gaia CommandSender. DeviceSnCallback and DeviceSnListener are built with this activity and
 * registered as the response and notify listeners. The same instances are unregistered in
 * onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PreferenceHelper;
import command.CommandSender;
import app.gaia2.GaiaClientService;

public class DeviceSnActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left_sn)
    TextView tvLeftSn;
    @BindView(R.id.tv_right_sn)
    TextView tvRightSn;
    public CommandSender deviceManager;
    /**
     * These fields keep the registered instances so that onDestroy can unregister the same
     * objects.
     */
    public DeviceSnCallback responseListener;
    public DeviceSnListener notifyListener;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_sn;
    }


    @Override
    public final void init() {
        // deviceManager is obtained here and used by onPreCreate, onPostCreate and onDestroy, so
        // this must run before them.
        deviceManager = GaiaClientService.getQtilBridge().getCommandSender();
    }

    @Override
    public final void onPreCreate() {
        // A missing preference shows as empty text until the listeners update it.
        String leftSn = (String) PreferenceHelper.getValue(activity, "left_sn", "");
        String rightSn = (String) PreferenceHelper.getValue(activity, "right_sn", "");
        tvLeftSn.setText(leftSn);
        tvRightSn.setText(rightSn);

        deviceManager.requestStatus(20);
    }

    @Override
    public final void onPostCreate() {

        responseListener = new DeviceSnCallback(this);
        deviceManager.registerResponseListener(responseListener);
        notifyListener = new DeviceSnListener(this);
        deviceManager.registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {

        tvTitle.setText(getString(R.string.device_sn));

    }

    @Override
    public final void onDestroy() {
        deviceManager.unRegisterResponseListener(responseListener);
        deviceManager.unRegisterNotifyListener(notifyListener);
        super.onDestroy();
    }
}
