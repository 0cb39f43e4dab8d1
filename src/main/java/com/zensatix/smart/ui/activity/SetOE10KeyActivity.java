/*
 * Lets the user choose which function one touch gesture on an earbud performs, and sends the
 * choice to the device over BleDevice. The gesture (operateType) and its current function arrive
 * as intent extras. onPreCreate uses them to label the screen, build six function rows and mark
 * the current one. onPostCreate attaches the row click callback and registers a notification
 * handler. submitFunction returns the chosen function to the caller through setResult and sends
 * command 5. A disconnect reported by BluetoothManager2 closes the screen, and onDestroy removes
 * both listeners.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import app.ble.task.BleDevice;
import app.bluetooth.BluetoothManager2;
import app.ime.MultiCallback;
import app.listener.ConnectionStateListener;
import app.bluetooth.ConnectionState;
import app.log.StorageManager;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.ui.adapter.SetOE10KeyAdapter;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;

/**
 * OE10左右耳按键功能设置
 */
public class SetOE10KeyActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;

    @BindView(R.id.tv_opreate)
    TextView tvOpreate;

    public final ArrayList<FunctionTypeBean> functionList = new ArrayList<>();

    public SetOE10KeyAdapter functionAdapter;

    public static final int DEFAULT_VALUE = 0;

    // 操作类型,1:左耳单击,2:左耳三击,3:右耳单击,4:右耳三击,
    public int operateType;
    /**
     * Index of the chosen function, matched against FunctionTypeBean.getIndex(). The default 0,
     * used when the extra is missing, matches no row.
     */
    public int functionType;

    // 是否已经连接设备
    public boolean isConnected;
    /**
     * Created and registered in onPostCreate, and unregistered in onDestroy.
     */
    public OE10KeyResponseHandler notifyListener;

    @Override
    public final void onPreCreate() {
        Intent intent = getIntent();
        operateType = intent.getIntExtra("key_operate_type", DEFAULT_VALUE);
        functionType = intent.getIntExtra("key_function_type", DEFAULT_VALUE);
        isConnected = intent.getBooleanExtra("is_connect", false);


        // Any operateType outside 1 to 4, including the default 0, leaves the title and the
        // operation text as the layout sets them.
        switch (operateType){
            case 1:
                tvTitle.setText(getString(R.string.left_ear));
                tvOpreate.setText(getString(R.string.left_single_touch));
                break;
            case 2:
                tvTitle.setText(getString(R.string.left_ear));
                tvOpreate.setText(getString(R.string.left_triple_touch));
                break;
            case 3:
                tvTitle.setText(getString(R.string.right_ear));

                tvOpreate.setText(getString(R.string.right_single_touch));
                break;
            case 4:
                tvTitle.setText(getString(R.string.right_ear));
                tvOpreate.setText(getString(R.string.right_triple_touch));
                break;
        }

        // Row order differs from index order: the fifth row has index 6 and the sixth has index 5.
        // Code that works by list position and code that works by index are therefore not
        // interchangeable.
        FunctionTypeBean play = new FunctionTypeBean(R.drawable.play_selector, getString(R.string.pre_song), false, 1, 0);
        FunctionTypeBean preSong = new FunctionTypeBean(R.drawable.pre_song_selector, getString(R.string.next_song), false, 2, 0);
        FunctionTypeBean nextSong = new FunctionTypeBean(R.drawable.next_song_selector, getString(R.string.volume_plus), false, 3, 0);
        FunctionTypeBean volumePlus = new FunctionTypeBean(R.drawable.led_selector, getString(R.string.volume_minus), false, 4, 0);
        FunctionTypeBean volumeMinus = new FunctionTypeBean(R.drawable.voice_selector, getString(R.string.quick_dialing), false, 6, 0);
        FunctionTypeBean quickDialing = new FunctionTypeBean(R.drawable.led_selector, getString(R.string.voice_assistant), false, 5, 0);
        functionList.add(play);
        functionList.add(preSong);
        functionList.add(nextSong);
        functionList.add(volumePlus);
        functionList.add(volumeMinus);
        functionList.add(quickDialing);
        // Marks every row whose index equals functionType. The indices are distinct, so at most
        // one row starts selected.
        for (FunctionTypeBean typeBean : functionList) {
            if (typeBean.getIndex() == functionType) {
                typeBean.setSelect(true);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        functionAdapter = new SetOE10KeyAdapter(functionList);
        rvList.setAdapter(functionAdapter);
    }

    @Override
    public final void onPostCreate() {
        // Choosing a row makes it the only selected one and sends it to the device immediately;
        // quick dial first asks for the number.
        functionAdapter.setOnItemClickListener(new MultiCallback(3, this));
        notifyListener = new OE10KeyResponseHandler(this);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set_oe10_custom_key;
    }

    @OnClick
    public void onViewClicked(View view) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 向蓝牙发送命令，完成自定义功能设置
     */
    public final void submitFunction() {
        // The caller gets functionType back under result code 1002 when this screen finishes. The
        // result is recorded before any command is sent.
        Intent intent = new Intent();
        intent.putExtra("key_function_type", functionType);
        setResult(1002, intent);
        // Function 6 carries the stored quick-dial number after the two header bytes. With
        // operateType 3 and the number "123", the payload is 3, then 6, then the three character
        // bytes, five bytes in all.
        if (functionType == 6){
            String oe10QuickDial = (String) PreferenceHelper.getValue(activity, "oe10_quick_dial_number", "");
            // getBytes uses the platform default charset. An empty stored number yields a two-byte
            // payload of the same form as the else branch.
            byte[] bytes = oe10QuickDial.getBytes();
            byte[] needSendData = new byte[bytes.length + 2];
            needSendData[0] = (byte) operateType;
            needSendData[1] = (byte) functionType;
            // Copies exactly bytes.length bytes, because the array was sized as that plus the two
            // header bytes.
            System.arraycopy(bytes, 0, needSendData, 2, needSendData.length - 2);
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(5, needSendData);
        }else {
            byte[] needSendData = new byte[2];
            needSendData[0] = (byte) operateType;
            needSendData[1] = (byte) functionType;
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(5, needSendData);
        }
    }

    public final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState connectionState) {
            // Only DISCONNECTED acts here; other states and onReset are ignored.
            if (connectionState == ConnectionState.DISCONNECTED) {
                ToastUtils.showToastById(R.string.device_not_connect);
                finish();
            }
        }

        @Override
        public void onReset() {

        }
    };

    @Override
    public final void init() {
        // Added here and removed in onDestroy.
        BluetoothManager2.getInstance().addListener(connectionListener);
    }

    @Override
    public final void onDestroy() {
        // Undoes the registrations made in onPostCreate and init before super.onDestroy runs.
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        BluetoothManager2.getInstance().removeListener(connectionListener);
        super.onDestroy();
    }
}
