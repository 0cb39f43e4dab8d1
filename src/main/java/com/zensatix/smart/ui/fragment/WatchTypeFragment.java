/*
 * Shows three watch models in a two-column grid and, once WatchTypeCallback reports the permission
 * granted, opens WatchConnectionActivity for the chosen model. loadData builds the list and wires
 * the RecyclerView; onViewReady then attaches the item click handler. jumpToConnection reads
 * deviceTypeIndex to pick the device_type extra and clears the host activity's finishOnConnected
 * flag.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseStateFragment;
import app.base.ResultDispatcher;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.DeviceTypeBean;
import com.zensatix.smart.ui.activity.DeviceTypeActivity;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.adapter.DeviceTypeAdapter;

import app.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

public class WatchTypeFragment extends BaseStateFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Indexes the list built in loadData; jumpToConnection maps 0, 1 and 2 to device_type 9, 10
     * and 12 and starts nothing for any other value.
     */
    public int deviceTypeIndex = DEFAULT_INDEX;

    public ArrayList deviceTypes;
    public DeviceTypeAdapter adapter;

    public WatchTypeFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_watch_type;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
        deviceTypes = new ArrayList();
        // Insertion order fixes each model's index, which must match the cases in
        // jumpToConnection.
        deviceTypes.add(new DeviceTypeBean(getString(R.string.cw01), R.mipmap.icon_device_type_e02));

        deviceTypes.add(new DeviceTypeBean(getString(R.string.sw01), R.mipmap.icon_device_type_e03));

        deviceTypes.add(new DeviceTypeBean(getString(R.string.sw02), R.mipmap.icon_device_type_sw02));

        adapter = new DeviceTypeAdapter(deviceTypes);
        // 16dp spacing between grid items
        rvList.addItemDecoration(new GridSpacingItemDecoration(c0_2.dpToPx(activity, 16.0F)));
        // Two columns, so the three models fill one row plus half of a second.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(adapter);
    }

    @Override
    public final void onViewReady() {
        // Uses the adapter created in loadData, so loadData must have run first.
        adapter.setOnItemClickListener(new ResultDispatcher(14, this));
    }

    public void jumpToConnection() {
        switch (deviceTypeIndex) {
            case 0: {
                Intent intent = new Intent(activity, WatchConnectionActivity.class);
                intent.putExtra("jump_type", 0);
                intent.putExtra("device_type", 9);
                startActivity(intent);
            }
            break;
            case 1: {
                Intent intent = new Intent(activity, WatchConnectionActivity.class);
                intent.putExtra("jump_type", 0);
                intent.putExtra("device_type", 10);
                startActivity(intent);
            }
            break;
            case 2: {
                Intent intent = new Intent(activity, WatchConnectionActivity.class);
                intent.putExtra("jump_type", 0);
                intent.putExtra("device_type", 12);
                startActivity(intent);
            }
            break;
            default:
                break;
        }

        // Runs for every index, including ones that started no activity; the cast requires the
        // host to be a DeviceTypeActivity.
        DeviceTypeActivity typeActivity = (DeviceTypeActivity) getActivity();
        typeActivity.finishOnConnected = false;
    }
}
