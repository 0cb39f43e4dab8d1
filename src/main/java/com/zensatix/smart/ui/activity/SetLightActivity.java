/*
 * Lets the user type red, green and blue values and send them to the connected device as command
 * 7, through the CommandSender fetched in init. The confirm tap checks, in order, that all three
 * fields are filled, that HeadsetSetActivity is in its custom mode, and that each value lies in 0
 * to 255. It shows a toast and stops at the first check that fails. Leaving the screen sends the
 * picked colour values from HeadsetSetActivity in the same layout.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import command.CommandSender;
import app.gaia2.GaiaClientService;
import app.log.StorageManager;
import com.zensatix.smart.utils.ToastUtils;

/**
 * 设置灯光
 */
public class SetLightActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_r)
    EditText etR;
    @BindView(R.id.et_g)
    EditText etG;
    @BindView(R.id.et_b)
    EditText etB;

    public CommandSender controller;

    @Override
    public final void setupViews() {
        tvTitle.setText("设置灯光");
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {return R.layout.activity_set_light;}

    @Override
    public final void init() {
        controller = GaiaClientService.getQtilBridge().getCommandSender();
    }

    @OnClick
    public void onViewClicked(View view) {
        // When this returns true the tap is dropped before any field is read.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()){
            case R.id.bt_confrim:
                String r = etR.getText().toString().trim();
                String g = etG.getText().toString().trim();
                String b = etB.getText().toString().trim();
                if (TextUtils.isEmpty(r) || TextUtils.isEmpty(g) || TextUtils.isEmpty(b)){
                    ToastUtils.showToast("请输入rgb值");
                    return;
                }
                if(!HeadsetSetActivity.isRandomMode){
                    ToastUtils.showToast("请先切换到自定义模式");
                    return;
                }
                int red = Integer.parseInt(r);
                int green = Integer.parseInt(g);
                int blue = Integer.parseInt(b);
                if(red < 0 || red >255 || green <0 || green > 255 || blue <0 || blue > 255){
                    ToastUtils.showToast("请输入0-255之间的值");
                    return;
                }
                if (GaiaClientService.getTransportQueue().isConnected()){
                    // The payload is 0x01 followed by the three channels. Each int is narrowed to
                    // a byte, so 200 is sent as the bit pattern 0xC8 (the signed byte -56), and
                    // the range check above keeps that narrowing lossless.
                    controller.send(7 ,new byte[]{0x01, (byte) red, (byte) green, (byte) blue});
                }else {
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Sent after super.onBackPressed, and only when the transport is connected. Otherwise
        // nothing is sent and no toast is shown.
        byte[] data = new byte[]{0x01, (byte) HeadsetSetActivity.pickedRed, (byte) HeadsetSetActivity.pickedGreen, (byte) HeadsetSetActivity.pickedBlue};
        if (GaiaClientService.getTransportQueue().isConnected()){
            controller.send(7 ,data);
        }
    }
}
