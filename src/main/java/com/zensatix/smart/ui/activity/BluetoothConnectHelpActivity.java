/*
 * Help screen that lets the user open the system Bluetooth settings once a confirmation checkbox
 * is ticked. The checkbox listener set in onPostCreate drives the confirm button's enabled state,
 * and the click handler either closes the screen or launches the settings page.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class BluetoothConnectHelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_confrim)
    CheckBox cbConfrim;
    @BindView(R.id.bt_sure)
    Button btSure;

    @Override
    public final void onPostCreate() {
        // The button's enabled state always mirrors the checkbox. Unticking it disables the button
        // again, so the settings page can be opened only while the box is ticked.
        cbConfrim.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btSure.setEnabled(true);
            } else {
                btSure.setEnabled(false);
            }
        });
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.help));
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bluetooth_connect_help;
    }

    @OnClick({R.id.bt_sure, R.id.iv_back})
    public void onViewClicked(View view) {
        // Both ids arrive through the listeners that the generated binding attaches. Any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                // This uses the platform's standard Bluetooth settings action, so the system
                // settings app handles the request and this screen stays on the back stack.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
        }
    }
}
