/*
 * Developer options screen: shows or hides the Bluetooth, toggle and OTA-beta rows according to
 * the jump_tag extra, fills the OTA-beta checkbox from preferences and labels the
 * server-environment row from the current environment type. Taps on the item rows arrive through
 * onViewClicked, which opens a test screen for each row or shows a single reused
 * LocationConfigDialog for switching the server environment. The bound view fields are filled by
 * DeveloperOptionActivity_ViewBinding and must be set before onPreCreate and setupViews touch
 * them, or those calls fail with NullPointerException.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.LocationConfigDialog;
import app.ime.MultiCallback;
import app.log.StorageManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import environment.AppComponent;
import environment.ConnectedDeviceType;
import environment.DevEnvironment;
import environment.TestEnvironment;
import environment.TestProductionEnvironment;

public class DeveloperOptionActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.cb_toggle)
    CheckBox cbToggle;
    @BindView(R.id.cb_ota_beta)
    CheckBox cbOtaBeta;
    @BindView(R.id.siv_server_environment)
    SettingItemView sivServerEnvironment;
    @BindView(R.id.ll_bluetooth_option)
    LinearLayout llBluetoothOption;
    @BindView(R.id.rl_ota_beta)
    RelativeLayout rlOtaBeta;
    /**
     * Created on the first server-environment tap and kept for later taps, so one dialog and one
     * listener serve the whole life of the activity.
     */
    public LocationConfigDialog serverDialog;

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_developer_option;
    }

    @Override
    public final void onPreCreate() {
        Intent intent = getIntent();
        // The tag decides row visibility: "MyFragment" shows the Bluetooth option block, the
        // toggle checkbox and the OTA-beta row, "SelectCountryActivity" hides all three, and a
        // missing or different tag leaves whatever visibility the layout sets.
        String jumpTag = intent.getStringExtra("jump_tag");
        if ("MyFragment".equals(jumpTag)) {
            llBluetoothOption.setVisibility(View.VISIBLE);
            cbToggle.setVisibility(View.VISIBLE);
            rlOtaBeta.setVisibility(View.VISIBLE);
        } else if ("SelectCountryActivity".equals(jumpTag)) {
            llBluetoothOption.setVisibility(View.GONE);
            cbToggle.setVisibility(View.GONE);
            rlOtaBeta.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPostCreate() {
        cbToggle.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        cbOtaBeta.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
    }

    @Override
    public final void setupViews() {
        // Reads the stored OTA-beta flag, defaulting to false when nothing is saved, and mirrors
        // it in the checkbox.
        Boolean isBetaVersion = (Boolean) PreferenceHelper.getValue( AppApplication.instance, "is_beta_version", Boolean.FALSE);
        cbOtaBeta.setChecked(isBetaVersion);

        boolean isChinaServer = AccountSession.isChinaServer();
        // The suffix text inside the environment row gets its right margin from a helper called
        // with this activity and 8; the cast assumes the view sits in a ConstraintLayout and
        // throws ClassCastException otherwise.
        View tvSuffix = sivServerEnvironment.findViewById(R.id.tv_suffix);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSuffix.getLayoutParams();
        layoutParams.rightMargin = androidx.activity.c0_2.B(this, 8);
        tvSuffix.setLayoutParams(layoutParams);

        // The environment is tested against each type in turn: Dev, Test and TestProduction each
        // pick a China or Singapore label from isChinaServer, ConnectedDeviceType shows the
        // official-environment string resource, and any other type leaves the suffix text
        // unchanged. Example: a TestEnvironment with isChinaServer false shows the
        // test-environment Singapore label.
        if (AppComponent.getInstance().getEnvironment() instanceof DevEnvironment) {
            if (isChinaServer) {
                sivServerEnvironment.setSuffixText("开发环境(中国)");
            } else {
                sivServerEnvironment.setSuffixText("开发环境(新加坡)");
            }
        } else if (AppComponent.getInstance().getEnvironment() instanceof TestEnvironment) {
            if (isChinaServer) {
                sivServerEnvironment.setSuffixText("测试环境(中国)");
            } else {
                sivServerEnvironment.setSuffixText("测试环境(新加坡)");
            }
        } else if (AppComponent.getInstance().getEnvironment() instanceof TestProductionEnvironment) {
            if (isChinaServer) {
                sivServerEnvironment.setSuffixText("测试生产环境(中国)");
            } else {
                sivServerEnvironment.setSuffixText("测试生产环境(新加坡)");
            }
        } else if (AppComponent.getInstance().getEnvironment() instanceof ConnectedDeviceType) {
            sivServerEnvironment.setSuffixText(getString(R.string.pro_environment_official));
        }
    }

    @OnClick({R.id.siv_divice_info, R.id.siv_logcat, R.id.siv_mic, R.id.siv_gsenor,R.id.siv_earbud_temperature, R.id.siv_set_light,R.id.siv_mark_main,R.id.siv_server_environment})
    public void onViewClicked(View view) {
        // When this check returns true the tap is dropped for every row, the environment dialog
        // included.
        if (StorageManager.isRapidCallDefault()) return;
        // Each listed row id opens its own screen; an id not listed falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.siv_divice_info:
                startActivity(new Intent(activity, DeviceInfoActivity.class));
                break;
            case R.id.siv_logcat:
                startActivity(new Intent(activity, LogcatActivity.class));
                break;
            case R.id.siv_mic:
                startActivity(new Intent(activity, MicTestActivity.class));
                break;
            case R.id.siv_gsenor:
                startActivity(new Intent(activity, GsensorTestActivity.class));
                break;
            case R.id.siv_earbud_temperature:
                startActivity(new Intent(activity, EarbudTemperatureTestActivity.class));
                break;
            case R.id.siv_set_light:
                startActivity(new Intent(activity, SetLightActivity.class));
                break;

            case R.id.siv_mark_main:
                startActivity(new Intent(activity, MarkMainActivity.class));
                break;
            case R.id.siv_server_environment:
                if (serverDialog == null) {
                    serverDialog = new LocationConfigDialog(this);
                    // MultiCallback.onIntent switches the environment for the tapped option and
                    // restarts at LauncherActivity.
                    serverDialog.setOnIntentListener(new MultiCallback(0, this));
                }
                // Tapping the row while the dialog is open does not call show again.
                if (!serverDialog.isShowing()) {
                    serverDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
