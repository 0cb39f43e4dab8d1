/*
 * Shows a two-column grid of four headset models and opens the matching connection screen.
 * loadData builds the list and adapter, then onViewReady attaches the item click dispatcher.
 * jumpToConnection starts an activity chosen by the type field.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseStateFragment;
import app.ui.widget.GridSpacingItemDecoration;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.DeviceTypeBean;
import com.zensatix.smart.ui.activity.DeviceConnectionActivity;
import com.zensatix.smart.ui.activity.SoundConnectionActivity;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.adapter.DeviceTypeAdapter;

import java.util.ArrayList;

public class HeadsetTypeFragment extends BaseStateFragment {

    public static final int defaultType = 0;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Rebuilt on each loadData call; each entry pairs a name string with an icon.
     */
    public ArrayList deviceTypes;
    /**
     * Chooses the destination in jumpToConnection: values 0 to 3 start an activity, and any other
     * value does nothing.
     */
    public int type;
    public DeviceTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_headset_type;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        deviceTypes = new ArrayList<>();
        deviceTypes.add(new DeviceTypeBean(getString(R.string.f20_pro), R.mipmap.icon_headset_type_f20_pro));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.t1_firefly), R.mipmap.icon_headset_type_t1));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.pl_10), R.mipmap.icon_pl10));
        deviceTypes.add(new DeviceTypeBean(getString(R.string.oe_10), R.mipmap.icon_headset_type_oe10));

        adapter = new DeviceTypeAdapter(deviceTypes);
        // The spacing is 16dp converted to pixels. The grid has two columns, so the four items
        // fill two rows.
        rvList.addItemDecoration(new GridSpacingItemDecoration(c0_2.dpToPx(activity, 16.0F)));
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onViewReady() {
        // The adapter is created in loadData, so this must run after loadData or adapter is still
        // null.
        adapter.setOnItemClickListener(new UiEventDispatcher(8, this));
    }

    /**
     * 根据耳机类型跳转对应的连接界面
     */
    public void jumpToConnection() {
        // Types 0 and 1 open DeviceConnectionActivity with device_type 2 and 0; types 2 and 3 open
        // SoundConnectionActivity with sound_type 6 and 8. Every case sends jump_type 0.
        switch (type) {
            case 0:
                Intent intent0 = new Intent(activity, DeviceConnectionActivity.class);
                intent0.putExtra("jump_type", 0);
                intent0.putExtra("device_type", 2);
                startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(activity, DeviceConnectionActivity.class);
                intent1.putExtra("jump_type", 0);
                intent1.putExtra("device_type", 0);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity, SoundConnectionActivity.class);
                intent2.putExtra("jump_type", 0);
                intent2.putExtra("sound_type", 6);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(activity, SoundConnectionActivity.class);
                intent3.putExtra("jump_type", 0);
                intent3.putExtra("sound_type", 8);
                startActivity(intent3);
                break;
        }
    }

}
