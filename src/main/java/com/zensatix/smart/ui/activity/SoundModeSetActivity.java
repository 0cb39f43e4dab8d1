/*
 * Lists six soundbar modes, marks the one named by the "sound_mode" extra and lets the user switch
 * modes by clicking an item. soundMode and the select flags on the SoundTypeBean entries are kept
 * in step, so at most one entry is marked. onPostCreate relies on onPreCreate having built the
 * adapter. It also registers a mode response callback, which onDestroy removes.
 */
package com.zensatix.smart.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ble.task.BleDevice;
import android.content.Intent;

import com.zensatix.smart.utils.ToastUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.SoundTypeBean;
import com.zensatix.smart.ui.adapter.SetSoundAdapter;

import java.util.ArrayList;

public class SoundModeSetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    public static final int DEFAULT_MODE = 0;

    /**
     * Shared with the adapter; list positions and bean indexes both run from 0 to 5 in the same
     * order, so a click position picks the matching mode.
     */
    public final ArrayList soundTypes = new ArrayList();

    public SoundModeResponseCallback soundModeListener;

    public SetSoundAdapter adapter;
    /**
     * Index of the selected mode, from 0 to 5 as built in onPreCreate.
     */
    public int soundMode;

    @Override
    public final void onPreCreate() {
        // A missing extra gives 0, the music entry; a value outside 0 to 5 leaves every entry
        // unmarked.
        soundMode = getIntent().getIntExtra("sound_mode", DEFAULT_MODE);

        SoundTypeBean music = new SoundTypeBean(getString(R.string.music_mode), false, 0);
        SoundTypeBean movie = new SoundTypeBean(getString(R.string.movie_mode), false, 1);
        SoundTypeBean news = new SoundTypeBean(getString(R.string.news_mode), false, 2);
        SoundTypeBean sports = new SoundTypeBean(getString(R.string.sports_mode), false, 3);
        SoundTypeBean night = new SoundTypeBean(getString(R.string.night_mode), false, 4);
                SoundTypeBean game = new SoundTypeBean(getString(R.string.game_mode), false, 5);
        soundTypes.add(music);
        soundTypes.add(movie);
        soundTypes.add(news);
        soundTypes.add(sports);
        soundTypes.add(night);
        soundTypes.add(game);
        // For example, a sound_mode of 4 marks only the night entry.
        for (Object m : soundTypes) {
            SoundTypeBean mm = (SoundTypeBean) m;
            if (mm.getIndex() == soundMode){
                mm.setSelect(true);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        adapter = new SetSoundAdapter(soundTypes);
        rvList.setAdapter(adapter);
    }

    @Override
    public final void onPostCreate() {
        // A tap on another mode selects it, hands it back to SoundbarSetActivity (result 2002,
        // "sound_mode") and sends it to the soundbar as one byte. The command number 4 is taken
        // to sit next to surround (5), as the mode and surround bytes sit next to each other in
        // the status reply (command 12, bytes 5 and 6).
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // With no connection, a tap only shows a toast; the list, the result and the device
            // stay unchanged.
            if (!BleDevice.getInstance(activity).isConnected()) {
                ToastUtils.showToastById(R.string.device_not_connect);
                return;
            }
            SoundTypeBean picked = (SoundTypeBean) soundTypes.get(position);
            // Tapping the mode that is already selected does nothing, so no duplicate command is
            // sent.
            if (picked.isSelect()) {
                return;
            }
            soundMode = picked.getIndex();
            // Sets the flag by identity, so the picked entry is the only one left selected.
            for (Object item : soundTypes) {
                ((SoundTypeBean) item).setSelect(item == picked);
            }
            adapter.notifyDataSetChanged();
            Intent result = new Intent();
            result.putExtra("sound_mode", soundMode);
            setResult(2002, result);
            // The index is cast to a byte, and values 0 to 5 pass through unchanged.
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(4, new byte[]{(byte) soundMode});
        });
        // Kept in a field so that onDestroy unregisters the same instance.
        soundModeListener = new SoundModeResponseCallback(this, 0);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(soundModeListener);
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
        return R.layout.activity_soundbar_sound_set;
    }

    @Override
    public final void onDestroy() {
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(soundModeListener);
        super.onDestroy();
    }

}
