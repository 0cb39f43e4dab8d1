/*
 * Shows a list of four sound-effect choices and marks the one whose label matches the "sound"
 * intent extra. onPreCreate builds the list and adapter and subscribes to RxBus events keyed by
 * this class, delivered on the main thread. onPostCreate attaches the item-click handler, and init
 * fetches the GAIA command sender into soundHelper. onDestroy drops the RxBus registration that
 * onPreCreate made.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import bus.RxBus;
import command.CommandSender;
import app.base.DelegatingListener;
import app.base.ResultDispatcher;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.SoundBean;
import com.zensatix.smart.ui.adapter.SoundSetAdapter;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HeadsetSoundEffectSetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    public String sound;
    public ArrayList sounds;
    public SoundSetAdapter adapter;
    public CommandSender soundHelper;
    public int deviceType;

    @Override
    public final void onPreCreate() {
        sound = getIntent().getStringExtra("sound");
        deviceType = (int) PreferenceHelper.getValue(activity, "device_type", 0);
        sounds = new ArrayList();
        // Each SoundBean's flag is true only when its label equals the "sound" extra. If the extra
        // equals the heavy_bass string, only the second item is marked. A missing extra leaves all
        // four unmarked, because equals(null) is false.
        SoundBean normalMode = new SoundBean(getString(R.string.normal_mode), getString(R.string.normal_mode).equals(sound));
        SoundBean heavyBass = new SoundBean(getString(R.string.heavy_bass), getString(R.string.heavy_bass).equals(sound));
        SoundBean vocalEnhance = new SoundBean(getString(R.string.vocal_enhance), getString(R.string.vocal_enhance).equals(sound));
        SoundBean highMode = new SoundBean(getString(R.string.high_mode), getString(R.string.high_mode).equals(sound));
        sounds.add(normalMode);
        sounds.add(heavyBass);
        sounds.add(vocalEnhance);
        sounds.add(highMode);
        adapter = new SoundSetAdapter(sounds);
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(adapter);
        // The subscription is keyed by this class and is removed only by the unregister call in
        // onDestroy.
        RxBus.getInstance()
                .toObservable(HeadsetSoundEffectSetActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelegatingListener(1, this));
    }

    @Override
    public final void onPostCreate() {
        adapter.setOnItemClickListener(new ResultDispatcher(3, this));
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.sound_effect));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sound_set_acitivity;
    }

    @Override
    public final void init() {
        soundHelper = GaiaClientService.getInstance().getCommandSender();
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy so no bus event is routed to this activity once
        // teardown starts.
        RxBus.getInstance().unregister(HeadsetSoundEffectSetActivity.class);
        super.onDestroy();
    }
}
