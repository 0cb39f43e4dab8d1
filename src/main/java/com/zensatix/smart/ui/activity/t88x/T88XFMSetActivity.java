/*
 * Drives an FM radio control screen that talks to a device through BleDevice. It shows the current
 * frequency on a ruler and a text view, a 0–30 volume bar and the stored stations, and turns taps
 * and ruler drags into command 6 messages. Replies come back through handleSearchResponse, which
 * updates the frequency, the search state and the shared stations list. That list is read by the
 * ruler markers, the station dialog and the add and list buttons. The connection listener grays
 * out the controls while the link is down, and onDestroy removes every listener that init added.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.ble.task.BleDevice;

import app.bluetooth.BluetoothManager2;

import butterknife.BindView;

import app.listeners.FmSetCallback;

import io.reactivex.Observable;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.PacketListener;
import com.zensatix.smart.ui.view.rule.RuleView;

import app.compat.CanvasHelper;

import ui.dialog.radio.RadioStationDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.listener.ConnectionStateListener;

import app.bluetooth.ConnectionState;

import app.log.StorageManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The activity is its own click listener, so every button wired in setupViews goes to the one
 * onClick, which branches on view id.
 */
public class T88XFMSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.seekBar)
    SeekBar sb_volume;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.img_fm_previous_search)
    AppCompatImageView imgFmPreviousSearch;
    @BindView(R.id.img_fm_minus)
    AppCompatImageView imgFmMinus;
    @BindView(R.id.img_fm_auto_search)
    AppCompatImageView imgFmAutoSearch;
    @BindView(R.id.img_fm_plus)
    AppCompatImageView imgFmPlus;
    @BindView(R.id.img_fm_next_search)
    AppCompatImageView imgFmNextSearch;
    @BindView(R.id.iv_fm_add)
    AppCompatImageView ivFmAdd;
    @BindView(R.id.iv_fm_list_of_stations)
    AppCompatImageView ivFmListOfStations;
    @BindView(R.id.unconnect_mask)
    View unconnectMask;
    @BindView(R.id.iv_connect_back)
    AppCompatImageButton ivConnectBack;
    @BindView(R.id.txt_hint)
    AppCompatTextView txtHint;
    @BindView(R.id.group_hint_ui)
    Group groupHintUi;
    @BindView(R.id.group_gray)
    Group groupGray;
    @BindView(R.id.txt_search_hint)
    AppCompatTextView txtSearchHint;
    @BindView(R.id.fm_ruler)
    RuleView fmRuler;
    @BindView(R.id.txt_mhz_value)
    AppCompatTextView txtMhzValue;

    /**
     * Kept within 87.5 to 108 MHz by the ruler handler and by handleSearchResponse. The extras passed in
     * at setup are not range-checked.
     */
    public float currentFrequency = 87.5f; // 当前静态FM频率
    /**
     * Last volume byte read by parseStatusPacket; refreshConnectionUi shows it on the bar only in
     * work mode 4.
     */
    public int volume;

    /**
     * Matches the idle branch of handleSearchResponse, which only hides the search hint.
     */
    public static final int DEFAULT_STATE = 0x00;

    /**
     * Raw byte 13 of the status packet; refreshConnectionUi enables the controls only when it
     * equals 6.
     */
    public int audioSource;
    /**
     * Status byte 14 mapped from 0–4 to 4–8; any other byte leaves the old value in place.
     */
    public int workMode;

    /**
     * Holds the raw search-state byte from handleSearchResponse (packet[2]). 0 to 3 are handled there;
     * any other value leaves the search UI unchanged.
     */
    public int searchState = DEFAULT_STATE;

    /**
     * Created in init with this activity and kept in a field so onDestroy can unregister the same
     * instance.
     */
    public FmSetCallback responseListener; // 命令返回监听
    /**
     * Registered with id 1 in init next to the response listener, and unregistered in onDestroy.
     */
    public PacketListener notifyListener; // 通知监听

    /**
     * Built on the first tap of the station-list button and reused after that, so its item-click
     * handler is attached only once.
     */
    public RadioStationDialog stationListDialog;

    // 搜索结果的station存储
    public final ArrayList<String> stations = new ArrayList<>();

    /**
     * Disconnected shows the disconnect hint and the gray overlay; connected hides the overlay and
     * sends command 4 with no payload, on every reconnect. Other states and onReset change
     * nothing.
     */
    public final ConnectionStateListener connectionListener = new ConnectionStateListener() {

        @Override
        public void onReset() {

        }

        @Override
        public void onStateChanged(ConnectionState state) {
            if (state == ConnectionState.DISCONNECTED) {
                txtHint.setText(getString(R.string.text_device_disconnected_hint));
                setGrayMaskVisible(true);
            } else if (state == ConnectionState.CONNECTED) {
                setGrayMaskVisible(false);
                BleDevice.getInstance(AppApplication.instance).sendCommand(4);
            }
        }
    };


    @Override
    public final int getLayoutId() {
        return R.layout.activity_t88x_fm_set;
    }

    @Override
    public final void init() {
        // Each of these three registrations has a matching removal in onDestroy; a listener added
        // here without one there would stay registered after the screen closes.
        BluetoothManager2.getInstance().addListener(connectionListener);
        responseListener = new FmSetCallback(this);
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(responseListener);
        // 监听外设状态同步
        notifyListener = new PacketListener(1, this);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {
        // Command 9 with payload {6} goes out before any view is wired, each time this screen is
        // set up.
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{6});
        // getExtras() must return a bundle; within it a missing fm_body_volume falls back to 0 and
        // a missing fm_current_value to 87.5.
        int volume = getIntent().getExtras().getInt("fm_body_volume", 0);
        currentFrequency = getIntent().getExtras().getFloat("fm_current_value", 87.5f);
        setVolume(0, 30, volume);
        imgFmPreviousSearch.setOnClickListener(this);
        imgFmMinus.setOnClickListener(this);
        imgFmAutoSearch.setOnClickListener(this);
        imgFmPlus.setOnClickListener(this);
        imgFmNextSearch.setOnClickListener(this);
        ivFmAdd.setOnClickListener(this);
        ivFmListOfStations.setOnClickListener(this);
        ivConnectBack.setOnClickListener(this);
        unconnectMask.setOnClickListener(this);
        sb_volume.setOnSeekBarChangeListener(new FmVolumeSeekBarListener(this));
        updateFrequencyText();
        fmRuler.setCurrentValue(currentFrequency);
        // Runs once when the finger lifts. The value in MHz becomes tenths and is sent big-endian
        // as sub-code 7 of command 6, e.g. 98.5 → 985 → {7, 0x03, 0xD9}. Anything above 1080
        // tenths sends nothing.
        fmRuler.setOnActionUpValueChangeListener(value -> {
            int intValue2 = (int) (value * 10);
            if (intValue2 <= 1080) {
                // Compares the text forms, so releasing on the frequency already shown sends no
                // command.
                if (!TextUtils.equals(String.valueOf(currentFrequency), String.valueOf(value))) {
                    currentFrequency = value;
                    updateFrequencyText();
                    byte[] frequency2bytes = new byte[2];
                    frequency2bytes[0] = (byte) ((intValue2 >> 8) & 0xff);
                    frequency2bytes[1] = (byte) (intValue2 & 0xff);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{7, frequency2bytes[0], frequency2bytes[1]});
                }
            } else {
                // Only the ruler moves back to 108; currentFrequency and the text keep their
                // earlier value.
                fmRuler.setCurrentValue(108);
            }
        });
        // Dims and disables the list button while stations is empty.
        updateStationListButton();
    }

    /**
     * 解析外设状态：音量、音源、工作模式
     */
    public final void parseStatusPacket(byte[] status) {
        // Reads fixed offsets 8, 13 and 14, so the packet needs at least 15 bytes. The bytes are
        // signed, so a raw value of 128 or more arrives negative.
        volume = status[8];
        audioSource = status[13];
        // 状态字 0~4 对应工作模式 4~8
        byte mode = status[14];
        if (mode == 0) {
            workMode = 4;
        } else if (mode == 1) {
            workMode = 5;
        } else if (mode == 2) {
            workMode = 6;
        } else if (mode == 3) {
            workMode = 7;
        } else if (mode == 4) {
            workMode = 8;
        }
    }

    /**
     * Reads the values stored by parseStatusPacket, so that must run first. Audio source 6 removes
     * the overlay; any other source keeps the controls grayed with the audio-source hint. The
     * volume bar is refreshed only in work mode 4, i.e. status mode byte 0.
     */
    public final void refreshConnectionUi() {
        if (audioSource == 6) {
            setGrayMaskVisible(false);
        } else {
            setGrayMaskVisible(true);
            txtHint.setText(getString(R.string.txt_audio_source_hint));
        }
        if (workMode == 4) {
            setVolume(0, 30, volume);
        }
    }

    /**
     * CanvasHelper.resetSeekBarMin is called only on Android O and later, the levels where SeekBar
     * has a minimum; the range is then fixed at 0–30 and the value is shown on the bar and as
     * text.
     */
    public final void setVolume(int min, int max, int volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CanvasHelper.resetSeekBarMin(sb_volume);
        }
        sb_volume.setMax(30);
        sb_volume.setProgress(volume);
        tv_volume.setText("" + volume);
    }

    /*******************************************************************************************
     *                                                             响应监听
     *******************************************************************************************/

    /**
     * 静态FM进入回调
     */
    public final void handleSearchResponse(byte[] packet) {
        // Apart from a one-byte packet, which is ignored, the layout is frequency high byte, low
        // byte, search state, then optional station pairs, so at least three bytes are expected.
        if (packet.length == 1) {
            return;
        }
        // 收集当前频率 和搜索状态
        double freq1 = (double) (((packet[0] & 0xFF) << 8) | (packet[1] & 0xFF));
        // The two frequency bytes are joined as unsigned big-endian, e.g. 0x03, 0xD9 → 985, passed
        // through c0_2.z and parsed. A result outside 87.5–108 leaves currentFrequency unchanged,
        // but the text is refreshed either way.
        Float freq = Float.parseFloat(c0_2.z(freq1));
        if (freq >= 87.5 && freq <= 108) {
            currentFrequency = Float.parseFloat(c0_2.z(freq1));
        }
        updateFrequencyText();
        searchState = packet[2];
        // Adding a station is blocked while the state is 2 or 3 and allowed again for any other
        // value, including unhandled ones.
        if (searchState == 3 || searchState == 2) {
            // 自动搜索时不可添加台
            ivFmAdd.setAlpha(0.25f);
            ivFmAdd.setEnabled(false);
        } else {
            ivFmAdd.setAlpha(1.0f);
            ivFmAdd.setEnabled(true);
        }
        // 当前状态
        if (searchState == 3) {
            // The hint is hidden with INVISIBLE, so this check is what shows it again. Selecting
            // the auto-search button makes the next tap on it send sub-code 2 instead of 1.
            if (txtSearchHint.getVisibility() == View.INVISIBLE) {
                txtSearchHint.setVisibility(View.VISIBLE);
            }
            if (!imgFmAutoSearch.isSelected()) {
                imgFmAutoSearch.setSelected(true);
            }
            // 自动搜索
            stations.clear();
            // 获取台表信息
            if (packet.length > 3) {
                // Stations start at index 3 as big-endian pairs, and a lone trailing byte is
                // dropped. E.g. an 8-byte packet gives pairs at 3–4 and 5–6, then j = 7 breaks
                // because j + 1 equals the length. The ruler gets the list again after each pair.
                for (int j = 3; j < packet.length; j += 2) {
                    if (j + 1 >= packet.length) {
                        break;
                    }
                    stations.add(String.valueOf(Float.parseFloat(c0_2.z(((packet[j] & 0xFF) << 8) | (packet[j + 1] & 0xFF)))));
                    fmRuler.setMarkers(stations);
                    fmRuler.setCurrentValue(currentFrequency);

                }
            } else {
                // With no station bytes, the ruler still gets the cleared, empty list.
                fmRuler.setMarkers(stations);
                fmRuler.setCurrentValue(currentFrequency);
            }
        } else if (searchState == 2) {
            if (txtSearchHint.getVisibility() == View.INVISIBLE) {
                txtSearchHint.setVisibility(View.VISIBLE);
            }
            // State 2 shows the search hint but clears the auto-search selection and keeps the
            // current station list.
            if (imgFmAutoSearch.isSelected()) {
                imgFmAutoSearch.setSelected(false);
            }
            fmRuler.setCurrentValue(currentFrequency);
        } else if (searchState == 1) {
            // State 1 replaces the station list the same way as state 3, and also refreshes the
            // list button, which state 3 does not.
            hideSearchHint();
            // 搜索结束 找台状态
            stations.clear();
            // 获取台表信息
            if (packet.length > 3) {
                for (int j = 3; j < packet.length; j += 2) {
                    if (j + 1 >= packet.length) {
                        break;
                    }
                    stations.add(String.valueOf(Float.parseFloat(c0_2.z(((packet[j] & 0xFF) << 8) | (packet[j + 1] & 0xFF)))));
                    fmRuler.setMarkers(stations);
                    fmRuler.setCurrentValue(currentFrequency);
                }
            } else {
                fmRuler.setMarkers(stations);
                fmRuler.setCurrentValue(currentFrequency);
            }
            updateStationListButton();
        } else if (searchState == 0) {
            // State 0 only hides the hint; the station list and markers stay as they were.
            hideSearchHint();
        }

    }


    /*******************************************************************************************
     *                                                             点击监听
     *******************************************************************************************/

    @Override
    public void onClick(View v) {
        if (StorageManager.isRapidCallDefault()) {
            // 点击过快
            return;
        }
        // Device actions are command 6 with a sub-code: 4 previous, 6 minus, 1 or 2 auto search, 5
        // plus, 3 next, 0 add. The ruler uses 7 and the station dialog uses
        // CodeParams.REMOVE_OPERATION.
        int id = v.getId();
        if (id == R.id.img_fm_previous_search) {
            // 向下找台
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{4});
        } else if (id == R.id.img_fm_minus) {
            // 模拟手动调频 向下调频
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{6});
        } else if (id == R.id.img_fm_auto_search) {
            // 自动搜索
            if (imgFmAutoSearch.isSelected()) {
                // onClick never changes the selection; only handleSearchResponse does. So which
                // sub-code goes out depends on the last state the device reported, not on earlier
                // taps.
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{2});
            } else {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{1});
            }
        } else if (id == R.id.img_fm_plus) {
            // 模拟手动调频 向上调频
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{5});
        } else if (id == R.id.img_fm_next_search) {
            // 向上找台
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{3});
        } else if (id == R.id.iv_fm_add) {
            // Caps the list at 100 entries. The success hint shows as soon as the command is sent,
            // without waiting for a reply, and stations is not changed here.
            if (stations.size() >= 100) {
                // 提示台数已满
                txtHint.setText(getString(R.string.txt_number_of_storage_hint));
                showHintTemporarily();
            } else {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{0});
                // 提示添加成功
                txtHint.setText(getString(R.string.txt_add_successfully_hint));
                showHintTemporarily();
            }
        } else if (id == R.id.iv_fm_list_of_stations) {
            if (stationListDialog == null) {
                // Tapping a station removes it, e.g. "101.1" → 1011 tenths → {REMOVE_OPERATION, 3,
                // 243 as the signed byte -13}. It then drops that exact string from stations and
                // refreshes the markers and the list button.
                stationListDialog = new RadioStationDialog(this);
                stationListDialog.setOwnerActivity(this);
                // 电台更新回调
                stationListDialog.setOnItemClickListener(s -> {
                    int tenths = Math.round(Float.parseFloat(s) * 10);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{CodeParams.REMOVE_OPERATION, (byte) (tenths >> 8), (byte) tenths});
                    // 从缓存中删除data
                    stations.remove(s);
                    // 重新设置markers
                    fmRuler.setMarkers(stations);
                    updateStationListButton();
                });
            }
            // The list is handed to the adapter on every tap, after show, so the dialog lists
            // stations as they are at that moment.
            if (!stationListDialog.isShowing()) stationListDialog.show();
            stationListDialog.adapter.setList(stations);
        } else if (id == R.id.iv_connect_back) {
            // 返回
            finish();
        } else if (id == R.id.unconnect_mask) {
            // 点击显示
            showHintTemporarily();
        }
    }

    /*******************************************************************************************
     *                                                             辅助方法
     *******************************************************************************************/

    public final void updateFrequencyText() {
        // Uses the float's default text form, e.g. 98.5f → "98.5" and 100.0f → "100.0".
        txtMhzValue.setText(String.valueOf(currentFrequency));
    }

    public final void updateStationListButton() {
        if (stations.size() == 0) {
            ivFmListOfStations.setAlpha(0.25f);
            ivFmListOfStations.setEnabled(false);
        } else {
            ivFmListOfStations.setAlpha(1.0f);
            ivFmListOfStations.setEnabled(true);
        }
    }

    public final void setGrayMaskVisible(boolean isVisible) {
        if (isVisible) {
            groupGray.setVisibility(View.VISIBLE);
        } else {
            groupGray.setVisibility(View.GONE);
        }
    }

    public final void showHintTemporarily() {
        // Returns while the hint is already showing, so repeated taps neither restart nor stack
        // the timer; the hint hides 2 s after the tap that showed it. The subscription is handed
        // to addDisposable.
        if (groupHintUi.getVisibility() == View.VISIBLE) {
            return;
        }
        groupHintUi.setVisibility(View.VISIBLE);
        // 2秒后在主线程隐藏提示
        addDisposable(Observable.just("")
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> groupHintUi.setVisibility(View.GONE)));
    }


    public final void hideSearchHint() {
        // INVISIBLE keeps the hint's layout space, and handleSearchResponse checks for exactly
        // INVISIBLE before showing it; hiding it with GONE would stop it from ever reappearing.
        if (txtSearchHint.getVisibility() == View.VISIBLE) {
            txtSearchHint.setVisibility(View.INVISIBLE);
        }
        if (imgFmAutoSearch.isSelected()) {
            imgFmAutoSearch.setSelected(false);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the three listeners added in init, then lets the base class finish.
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(responseListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        BluetoothManager2.getInstance().removeListener(connectionListener);
        super.onDestroy();
    }
}
