/*
 * Lets the user assign a headset function to one of four touch gestures (left or right ear, double
 * click or long touch) and pushes the mapping to the headset. onPreCreate reads from the Intent
 * which gesture is being edited and the four current mappings. It reads the device type from
 * preferences and builds the function list for that type, with the current function preselected.
 * saveKeySetting returns the choice with result code 101, stores it in preferences and sends it
 * through the CommandSender obtained from GaiaClientService. The RxBus subscription opened in
 * onPreCreate is released in onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.InteractionDispatcher;
import bus.RxBus;
import app.gaia2.GaiaClientService;
import app.ime.MultiCallback;
import app.log.StorageManager;
import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import command.CommandSender;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.bean.HeadsetConnectStatus;
import com.zensatix.smart.ui.adapter.SetKeyAdapter;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;

public class SetCustomKeyActivity extends BaseActivity {

    public static final int CLASS_ID;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_opreate)
    TextView tvOpreate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    public SetKeyAdapter keyAdapter;
    public final ArrayList<FunctionTypeBean> functionList = new ArrayList<>();
    /**
     * Identifies the gesture being edited: 0 left double click, 1 left long touch, 2 right double
     * click, 3 right long touch, as in the switch in onPreCreate. Any other value sets no title
     * and stores no preference.
     */
    public int operateType;
    /**
     * Index of the chosen function, matched against FunctionTypeBean.getIndex(). saveKeySetting
     * sends value 6 (quick dial) with a different command.
     */
    public int functionType;
    public int leftDoubleClickKey;
    public int leftLongTouchKey;
    public int rightDoubleClickKey;
    public int rightLongTouchKey;
    /**
     * Device type read from the "device_type" preference, defaulting to 0. It decides which
     * functions are listed.
     */
    public int earType;
    public HeadsetConnectStatus headsetStatus;
    public CommandSender commandSender;

    static {
        CLASS_ID = 0;
    }

    @Override
    public final void onPreCreate() {
        // The sender is fetched once here and reused by saveKeySetting.
        commandSender = GaiaClientService.getQtilBridge().getCommandSender();
        earType = (int) PreferenceHelper.getValue(activity, "device_type", 0);
        Intent intent = getIntent();
        operateType = intent.getIntExtra("key_operate_type", 0);
        functionType = intent.getIntExtra("key_function_type", 0);
        leftDoubleClickKey = intent.getIntExtra("left_double_click", 0);
        leftLongTouchKey = intent.getIntExtra("left_long_touch", 0);
        rightDoubleClickKey = intent.getIntExtra("right_double_click", 0);
        rightLongTouchKey = intent.getIntExtra("right_long_touch", 0);
        // The status comes from getSerializableExtra and a cast, so it is null when the caller
        // passed no such extra.
        headsetStatus = (HeadsetConnectStatus) intent.getSerializableExtra("heatset_connect_status");

        // Receives events posted on RxBus under this class and delivers them on the main thread.
        // onDestroy unregisters the same key.
        RxBus.getInstance().toObservable(SetCustomKeyActivity.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiCallback(7, this));
        switch (operateType) {
            case 0:
                tvTitle.setText(getString(R.string.left_ear));
                tvOpreate.setText(getString(R.string.left_double_click));
                break;
            case 1:
                tvTitle.setText(getString(R.string.left_ear));
                tvOpreate.setText(getString(R.string.left_long_touch));
                break;
            case 2:
                tvTitle.setText(getString(R.string.right_ear));
                tvOpreate.setText(getString(R.string.right_double_click));
                break;
            case 3:
                tvTitle.setText(getString(R.string.right_ear));
                tvOpreate.setText(getString(R.string.right_long_touch));
                break;
        }
        // The fourth constructor argument is each function's index, the value kept in functionType
        // and sent to the headset. List order differs from index order: quick dial (index 6) is
        // listed before LED (index 3).
        FunctionTypeBean play = new FunctionTypeBean(R.drawable.play_selector, getString(R.string.play), false, 0, 0);
        FunctionTypeBean preSong = new FunctionTypeBean(R.drawable.pre_song_selector, getString(R.string.pre_song), false, 1, 0);
        FunctionTypeBean nextSong = new FunctionTypeBean(R.drawable.next_song_selector, getString(R.string.next_song), false, 2, 0);
        FunctionTypeBean led = new FunctionTypeBean(R.drawable.led_selector, getString(R.string.led), false, 3, 0);
        FunctionTypeBean switchANC = new FunctionTypeBean(R.drawable.led_selector, getString(R.string.switch_anc), false, 4, 0);
        FunctionTypeBean voice = new FunctionTypeBean(R.drawable.voice_selector, getString(R.string.voice_assistant), false, 5, 0);
        FunctionTypeBean quickDial = new FunctionTypeBean(R.drawable.phone_selector, getString(R.string.quick_dialing), false, 6, 0);
        FunctionTypeBean lowLatencyToggle = new FunctionTypeBean(R.drawable.phone_selector, getString(R.string.low_latency_toggle), false, 7, 0);
        FunctionTypeBean volumePlus = new FunctionTypeBean(R.drawable.phone_selector, getString(R.string.volume_plus), false, 8, 0);
        FunctionTypeBean volumeMinus = new FunctionTypeBean(R.drawable.phone_selector, getString(R.string.volume_minus), false, 9, 0);
        // Type 0 offers six functions, type 2 nine and type 3 all ten; only type 3 includes
        // switchANC. Any other type leaves the list empty.
        if (earType == 0) {
            functionList.add(play);
            functionList.add(preSong);
            functionList.add(nextSong);
            functionList.add(quickDial);
            functionList.add(led);
            functionList.add(voice);
        } else if (earType == 2) {
            functionList.add(play);
            functionList.add(preSong);
            functionList.add(nextSong);
            functionList.add(volumePlus);
            functionList.add(volumeMinus);
            functionList.add(lowLatencyToggle);
            functionList.add(quickDial);
            functionList.add(led);
            functionList.add(voice);
        } else if (earType == 3) {
            functionList.add(play);
            functionList.add(preSong);
            functionList.add(nextSong);
            functionList.add(volumePlus);
            functionList.add(volumeMinus);
            functionList.add(switchANC);
            functionList.add(lowLatencyToggle);
            functionList.add(quickDial);
            functionList.add(led);
            functionList.add(voice);
        }
        // At most one entry is preselected, since the indexes 0 to 9 are distinct. A functionType
        // that is not in the list preselects nothing.
        for (FunctionTypeBean functionTypeBean : functionList) {
            if (functionTypeBean.getIndex() == functionType) {
                functionTypeBean.setSelect(true);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        keyAdapter = new SetKeyAdapter(functionList);
        rvList.setAdapter(keyAdapter);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void onPostCreate() {
        keyAdapter.setOnItemClickListener(new InteractionDispatcher(5, this));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Clicks return early when StorageManager.isRapidCallDefault() reports true.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }

        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set_custom_key;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Stores the chosen function for the current key and sends the key mapping to the headset.
     */
    public final void saveKeySetting() {
        // The result carries the edited gesture and its function under the same extra names this
        // screen was started with.
        Intent intent = new Intent();
        intent.putExtra("key_operate_type", operateType);
        intent.putExtra("key_function_type", functionType);
        setResult(101, intent);
        // Only the field and preference of the edited gesture change. The other three keep the
        // values passed in the Intent, and all four feed the payload below.
        switch (operateType) {
            case 0:
                leftDoubleClickKey = functionType;
                PreferenceHelper.putValue(activity, "left_double_click", leftDoubleClickKey);
                break;
            case 1:
                leftLongTouchKey = functionType;
                PreferenceHelper.putValue(activity, "left_long_touch", leftLongTouchKey);
                break;
            case 2:
                rightDoubleClickKey = functionType;
                PreferenceHelper.putValue(activity, "right_double_click", rightDoubleClickKey);
                break;
            case 3:
                rightLongTouchKey = functionType;
                PreferenceHelper.putValue(activity, "right_long_touch", rightLongTouchKey);
                break;
        }
        if (functionType != 6) {
            // The payload is five bytes: the edited gesture, then left double click, left long
            // touch, right double click and right long touch. Editing gesture 2 to function 4
            // while the others hold 0, 1 and 5 sends {2, 0, 1, 4, 5}. Each int is cast to byte,
            // keeping only its low eight bits.
            byte[] keyFuncCode = new byte[]{(byte) operateType, (byte) leftDoubleClickKey, (byte) leftLongTouchKey, (byte) rightDoubleClickKey, (byte) rightLongTouchKey};
            commandSender.sendCommand(5, keyFuncCode);
        } else {
            // Quick dial: the key type followed by the stored phone number
            String num = (String) PreferenceHelper.getValue(activity, "quick_dial_number", "");
            // getBytes uses the platform default charset. An unset number gives an empty array, so
            // only the gesture byte is sent.
            byte[] phoneNumber = num.getBytes();
            // The array is one byte longer than the number. For "123" the payload is {operateType,
            // '1', '2', '3'}, four bytes in all.
            byte[] sendNumber = new byte[phoneNumber.length + 1];
            sendNumber[0] = (byte) operateType;
            // Copies every byte of the number, starting at offset 1 right after the gesture byte.
            System.arraycopy(phoneNumber, 0, sendNumber, 1, sendNumber.length - 1);
            commandSender.sendCommand(10, sendNumber);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the RxBus key subscribed in onPreCreate before the base class tears down.
        RxBus.getInstance().unregister(SetCustomKeyActivity.class);
        super.onDestroy();
    }
}
