/*
 * Fills each device type row with the bean's name and icon resource.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> {

    public DeviceTypeAdapter(List<DeviceTypeBean> devices) {
        super(R.layout.item_device_type, devices);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, DeviceTypeBean deviceTypeBean) {
        viewHolder.setText(R.id.tv_name, deviceTypeBean.getName());
        // The icon is applied as the view's background, not its image source, so it is drawn to
        // the view's bounds.
        viewHolder.getView(R.id.iv_icon).setBackgroundResource(deviceTypeBean.getIconResource());
    }
}
