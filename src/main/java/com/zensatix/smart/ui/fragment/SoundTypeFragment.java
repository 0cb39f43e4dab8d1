/*
 * Shows four sound device types in a two-column grid and opens SoundConnectionActivity for the
 * selected one. loadData builds the list and the adapter, and onViewReady then attaches the click
 * listener, so the adapter has to exist first. startConnection turns selectedType, a list index
 * from 0 to 3, into the sound_type extra.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseStateFragment;
import app.base.DelegatingListener;
import app.ui.widget.GridSpacingItemDecoration;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.DeviceTypeBean;
import com.zensatix.smart.ui.activity.SoundConnectionActivity;
import com.zensatix.smart.ui.adapter.DeviceTypeAdapter;

import java.util.ArrayList;

public class SoundTypeFragment extends BaseStateFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    public ArrayList deviceTypes;
    public DeviceTypeAdapter typeAdapter;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Index into deviceTypes; startConnection reads it to pick the sound_type code.
     */
    public int selectedType = DEFAULT_TYPE;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sound_type;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
        // The list order sets the indexes startConnection switches on: soundbar 0, T 88x 1, T 70x
        // 2, RW40 3.
        deviceTypes = new ArrayList();
        deviceTypes.add(new DeviceTypeBean(getString(R.string.zensatix_atmos_soundbar), R.mipmap.icon_soundbar));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.zensatix_t_88x), R.mipmap.icon_t_88x));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.zensatix_t_70x), R.mipmap.icon_t_70x));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.zensatix_rw40), R.mipmap.icon_rw40));
        typeAdapter = new DeviceTypeAdapter(deviceTypes);
        // Grid items are spaced 16dp apart, converted to pixels by c0_2.dpToPx, in two columns.
        rvList.addItemDecoration(new GridSpacingItemDecoration(c0_2.dpToPx(activity, 16.0F)));
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(typeAdapter);
    }

    @Override
    public final void onViewReady() {
        // Item clicks go through a DelegatingListener bound to this fragment; the adapter must
        // already exist, which loadData ensures.
        typeAdapter.setOnItemClickListener(new DelegatingListener(11, this));
    }

    public final void startConnection() {
        Intent intent = new Intent(activity, SoundConnectionActivity.class);
        // Each index from 0 to 3 sets jump_type 0 and its own sound_type code. Any other value
        // adds no extras, but the activity still starts.
        switch (selectedType) {
            case 0:
                intent.putExtra("jump_type", 0);
                intent.putExtra("sound_type", 11);
                break;
            case 1:
                intent.putExtra("jump_type", 0);
                intent.putExtra("sound_type", 13);
                break;
            case 2:
                intent.putExtra("jump_type", 0);
                intent.putExtra("sound_type", 14);
                break;
            case 3:
                intent.putExtra("jump_type", 0);
                intent.putExtra("sound_type", 15);
                break;
        }
        startActivity(intent);
    }
}
