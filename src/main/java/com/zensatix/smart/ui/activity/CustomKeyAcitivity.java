/*
 * Screen that shows and edits which function each earbud runs on a double-click and on a long
 * press, with four slots in all. Each slot holds an index into the function_list string array. The
 * values are loaded from preferences, handed to SetCustomKeyActivity for editing and taken back in
 * onActivityResult. A reset dialog writes device-type defaults to preferences and sends them to
 * the headset through the command sender. Connection status comes from the launching intent, and
 * RxBus key-change events recolour the labels. The bus subscription is keyed by this class and is
 * unregistered in onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.AppDialog;
import command.CommandSender;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import bus.RxBus;
import app.gaia2.GaiaClientService;
import app.log.StorageManager;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.HeadSetKeyChangeEvent;
import com.zensatix.smart.bean.HeadsetConnectStatus;
import com.zensatix.smart.bean.HeadsetKeyClickEnum;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomKeyAcitivity extends BaseActivity {

    @BindView(R.id.cl_left)
    ConstraintLayout clLeft;
    @BindView(R.id.cl_right)
    ConstraintLayout clRight;
    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_double_click_operation)
    TextView tvLeftDoubleClickOperation;
    @BindView(R.id.tv_left_long_touch_operate)
    TextView tvLeftLongTouchOperate;
    @BindView(R.id.tv_right_double_click_operation)
    TextView tvRightDoubleClickOperation;
    @BindView(R.id.tv_right_long_touch_operate)
    TextView tvRightLongTouchOperate;


    // default value of the stored device type
    public static final int DEFAULT_DEVICE_TYPE = 0;
    /**
     * Labels are indexed by stored function number. Every slot value must be a valid index, or
     * setText throws ArrayIndexOutOfBoundsException.
     */
    public String[] functionNames;
    /**
     * This must arrive as the "heatset_connect_status" extra, because updateConnectionViews
     * dereferences it right after it is read. It is also forwarded to each edit screen.
     */
    public HeadsetConnectStatus connectStatus;
    public CommandSender deviceManager;
    /**
     * There are four slot indexes: left double, left long, right double, right long. Each falls
     * back to 0 when nothing is stored.
     */
    public int leftDoubleClickFunction;
    public int leftLongTouchFunction;
    public int rightDoubleClickFunction;
    public int rightLongTouchFunction;

    @Override
    public final void onPreCreate() {
        connectStatus = (HeadsetConnectStatus) getIntent().getSerializableExtra("heatset_connect_status");
        updateConnectionViews();

        // Events are delivered on the main thread because the handler touches views. Objects that
        // are not a HeadSetKeyChangeEvent are ignored.
        RxBus.getInstance().toObservable(CustomKeyAcitivity.class).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result instanceof HeadSetKeyChangeEvent) {
                // This local shadows the field. The field and the enabled state of reset are
                // therefore left as they were, and only the label colours follow the event.
                HeadsetConnectStatus connectStatus = ((HeadSetKeyChangeEvent) result).getConnectStatus();
                HeadsetKeyClickEnum clickType = ((HeadSetKeyChangeEvent) result).getClickType();
                // Only the double-click and long-press types recolour labels. White marks a
                // connected earbud and text_color_34 a disconnected one; any other click type is
                // ignored.
                switch (clickType) {
                    case CUSTOM_KEY_DOUBLE_CLICK:
                        if (connectStatus.isLeftConnected()) {
                            tvLeftDoubleClickOperation.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tvLeftDoubleClickOperation.setTextColor(getResources().getColor(R.color.text_color_34));
                        }
                        if (connectStatus.isRightConnected()) {
                            tvRightDoubleClickOperation.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tvRightDoubleClickOperation.setTextColor(getResources().getColor(R.color.text_color_34));
                        }
                        break;
                    case CUSTOM_KEY_LONG_PRESS:
                        if (connectStatus.isLeftConnected()) {
                            tvLeftLongTouchOperate.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tvLeftLongTouchOperate.setTextColor(getResources().getColor(R.color.text_color_34));
                        }
                        if (connectStatus.isRightConnected()) {
                            tvRightLongTouchOperate.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tvRightLongTouchOperate.setTextColor(getResources().getColor(R.color.text_color_34));
                        }
                        break;
                }
            }
        });
        // The command sender is captured once here and later used by the reset confirmation.
        deviceManager = GaiaClientService.getQtilBridge().getCommandSender();
        functionNames = getResources().getStringArray(R.array.function_list);
        // These preference keys are also the extra names forwarded to SetCustomKeyActivity. The
        // reset rewrites them.
        leftDoubleClickFunction = (int) PreferenceHelper.getValue(activity, "left_double_click", 0);
        leftLongTouchFunction = (int) PreferenceHelper.getValue(activity, "left_long_touch", 0);
        rightDoubleClickFunction = (int) PreferenceHelper.getValue(activity, "right_double_click", 0);
        rightLongTouchFunction = (int) PreferenceHelper.getValue(activity, "right_long_touch", 0);
        // Each stored number selects its label directly. For example, a stored 2 shows
        // functionNames[2].
        tvLeftDoubleClickOperation.setText(functionNames[leftDoubleClickFunction]);
        tvLeftLongTouchOperate.setText(functionNames[leftLongTouchFunction]);
        tvRightDoubleClickOperation.setText(functionNames[rightDoubleClickFunction]);
        tvRightLongTouchOperate.setText(functionNames[rightLongTouchFunction]);

    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.key_custom));
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_custom_key_acitivity;
    }

    /**
     * Passes each side's layout together with that side's connected flag to i_2.C. Reset is
     * enabled only when both earbuds are connected. One connected side is not enough.
     */
    public final void updateConnectionViews() {
        androidx.constraintlayout.widget.i_2.C(clLeft, connectStatus.isLeftConnected());
        androidx.constraintlayout.widget.i_2.C(clRight, connectStatus.isRightConnected());
        if (connectStatus.isLeftConnected() && connectStatus.isRightConnected()) {
            ivReset.setEnabled(true);
        } else {
            ivReset.setEnabled(false);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so any returned intent with data updates
        // a slot. A cancelled return with null data changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Operate types 0 to 3 match the codes that onViewClicked sends. For example, type 2
            // with function 5 sets rightDoubleClickFunction to 5 and shows functionNames[5]. Any
            // other type is ignored.
            int key_operate_type = data.getIntExtra("key_operate_type", 0);
            int key_function_type = data.getIntExtra("key_function_type", 0);
            switch (key_operate_type) {
                case 0:
                    // Only the field and the label change here. Preferences are not written by
                    // this method.
                    leftDoubleClickFunction = key_function_type;
                    tvLeftDoubleClickOperation.setText(functionNames[key_function_type]);
                    break;
                case 1:
                    leftLongTouchFunction = key_function_type;
                    tvLeftLongTouchOperate.setText(functionNames[key_function_type]);
                    break;
                case 2:
                    rightDoubleClickFunction = key_function_type;
                    tvRightDoubleClickOperation.setText(functionNames[key_function_type]);
                    break;
                case 3:
                    rightLongTouchFunction = key_function_type;
                    tvRightLongTouchOperate.setText(functionNames[key_function_type]);
                    break;
            }
        }

    }

    @Override
    public final void onDestroy() {
        // The subscription is released under the same class key it was registered with in
        // onPreCreate.
        RxBus.getInstance().unregister(CustomKeyAcitivity.class);
        super.onDestroy();
    }

    @OnClick({R.id.iv_reset, R.id.rl_left_double_click, R.id.rl_left_long_touch, R.id.rl_right_double_click, R.id.rl_right_long_touch,R.id.iv_back})
    public void onViewClicked(View view) {
        // While isRapidCallDefault() returns true, every tap on this screen is ignored, including
        // back.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_left_double_click:
                // Each row opens SetCustomKeyActivity with request code 100. It passes the slot
                // code, the slot's current function, the connection status and all four current
                // functions, so the editor can see the other slots.
                Intent leftDDoubleClick = new Intent(activity, SetCustomKeyActivity.class);
                leftDDoubleClick.putExtra("key_operate_type", 0);
                leftDDoubleClick.putExtra("key_function_type", leftDoubleClickFunction);
                leftDDoubleClick.putExtra("heatset_connect_status", connectStatus);
                leftDDoubleClick.putExtra("left_double_click", leftDoubleClickFunction);
                leftDDoubleClick.putExtra("left_long_touch", leftLongTouchFunction);
                leftDDoubleClick.putExtra("right_double_click", rightDoubleClickFunction);
                leftDDoubleClick.putExtra("right_long_touch", rightLongTouchFunction);
                startActivityForResult(leftDDoubleClick, 100);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_left_long_touch:
                Intent leftLLongTouch = new Intent(activity, SetCustomKeyActivity.class);
                leftLLongTouch.putExtra("key_operate_type", 1);
                leftLLongTouch.putExtra("key_function_type", leftLongTouchFunction);
                leftLLongTouch.putExtra("heatset_connect_status", connectStatus);
                leftLLongTouch.putExtra("left_double_click", leftDoubleClickFunction);
                leftLLongTouch.putExtra("left_long_touch", leftLongTouchFunction);
                leftLLongTouch.putExtra("right_double_click", rightDoubleClickFunction);
                leftLLongTouch.putExtra("right_long_touch", rightLongTouchFunction);
                startActivityForResult(leftLLongTouch, 100);
                break;
            case R.id.rl_right_double_click:
                Intent rightDDoubleClick = new Intent(activity, SetCustomKeyActivity.class);
                rightDDoubleClick.putExtra("key_operate_type", 2);
                rightDDoubleClick.putExtra("key_function_type", rightDoubleClickFunction);
                rightDDoubleClick.putExtra("heatset_connect_status", connectStatus);
                rightDDoubleClick.putExtra("left_double_click", leftDoubleClickFunction);
                rightDDoubleClick.putExtra("left_long_touch", leftLongTouchFunction);
                rightDDoubleClick.putExtra("right_double_click", rightDoubleClickFunction);
                rightDDoubleClick.putExtra("right_long_touch", rightLongTouchFunction);
                startActivityForResult(rightDDoubleClick, 100);
                break;
            case R.id.rl_right_long_touch:
                Intent rightLLongTouch = new Intent(activity, SetCustomKeyActivity.class);
                rightLLongTouch.putExtra("key_operate_type", 3);
                rightLLongTouch.putExtra("key_function_type", rightLongTouchFunction);
                rightLLongTouch.putExtra("heatset_connect_status", connectStatus);
                rightLLongTouch.putExtra("left_double_click", leftDoubleClickFunction);
                rightLLongTouch.putExtra("left_long_touch", leftLongTouchFunction);
                rightLLongTouch.putExtra("right_double_click", rightDoubleClickFunction);
                rightLLongTouch.putExtra("right_long_touch", rightLongTouchFunction);
                startActivityForResult(rightLLongTouch, 100);
                break;
            case R.id.iv_reset:
                BottomSelectDialog mBottomDialog = new BottomSelectDialog();
                mBottomDialog.layoutId = R.layout.dialog_reset;
                mBottomDialog.selectListener = new BottomSelectDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(DialogViewHolder holder, final AppDialog bottomSelectDialog) {
                        holder.setClickListener(R.id.bt_comfirm, v -> {
                            // The defaults are applied only when the transport queue reports a
                            // connection. Otherwise a toast is shown, and the dialog closes in
                            // both cases.
                            boolean connected = GaiaClientService.getTransportQueue().isConnected();
                            if (connected) {
                                // Device type 3 gets long-press functions 4 (left) and 2 (right).
                                // Type 0, the default, gets 2 and 3. Both types set double-click
                                // to 0. Any other type keeps the current values but still saves
                                // and sends them.
                                int deviceType = (int) PreferenceHelper.getValue(activity, "device_type", DEFAULT_DEVICE_TYPE);
                                switch (deviceType) {
                                    case 3:
                                        leftDoubleClickFunction = 0;
                                        rightDoubleClickFunction = 0;
                                        leftLongTouchFunction = 4;
                                        rightLongTouchFunction = 2;
                                        break;
                                    case 0:
                                        leftDoubleClickFunction = 0;
                                        rightDoubleClickFunction = 0;
                                        leftLongTouchFunction = 2;
                                        rightLongTouchFunction = 3;
                                        break;
                                }
                                // The stored quick dial number is removed as part of the reset.
                                PreferenceHelper.removeValue(activity, "quick_dial_number");
                                PreferenceHelper.putValue(activity, "left_double_click", leftDoubleClickFunction);
                                PreferenceHelper.putValue(activity, "left_long_touch", leftLongTouchFunction);
                                PreferenceHelper.putValue(activity, "right_double_click", rightDoubleClickFunction);
                                PreferenceHelper.putValue(activity, "right_long_touch", rightLongTouchFunction);
                                // The labels are refreshed from the new indexes, and these must be
                                // valid for functionNames.
                                tvLeftDoubleClickOperation.setText(functionNames[leftDoubleClickFunction]);
                                tvLeftLongTouchOperate.setText(functionNames[leftLongTouchFunction]);
                                tvRightDoubleClickOperation.setText(functionNames[rightDoubleClickFunction]);
                                tvRightLongTouchOperate.setText(functionNames[rightLongTouchFunction]);
                                // payload: 4, then the functions of the four key actions
                                byte[] data = new byte[5];
                                data[0] = 4;
                                data[1] = (byte) leftDoubleClickFunction;
                                data[2] = (byte) leftLongTouchFunction;
                                data[3] = (byte) rightDoubleClickFunction;
                                data[4] = (byte) rightLongTouchFunction;
                                // For device type 0 the payload is {4, 0, 2, 0, 3}. Each cast
                                // keeps only the low 8 bits of its index. The first argument is
                                // passed as 5.
                                deviceManager.send(5, data);
                            } else {
                                ToastUtils.showToast(getString(R.string.device_not_connect));
                            }
                            bottomSelectDialog.dismiss();
                        });
                        // Cancel only closes the dialog. Preferences and the device are left
                        // untouched.
                        holder.setClickListener(R.id.bt_cancel, v -> bottomSelectDialog.dismiss());
                    }
                };
                mBottomDialog.margin = 50;
                mBottomDialog.cancelable = false;
                mBottomDialog.show(getSupportFragmentManager());
                break;
        }
    }

}
