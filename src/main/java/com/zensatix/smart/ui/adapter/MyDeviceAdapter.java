/*
 * Binds device rows from MyDeviceBean items. Each row shows the device name, an icon chosen by
 * productTypeId, and a mask view that covers rows whose device is not connected.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;

import java.util.List;

public class MyDeviceAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        MyDeviceBean myDeviceBean = (MyDeviceBean) obj;
        baseViewHolder.setText(R.id.tv_name, myDeviceBean.getDeviceName());
        // The id is matched by exact string equality against fixed product type ids. Because
        // equals is called on the literal, a null id matches none of them rather than throwing.
        String productTypeId = myDeviceBean.getProductTypeId();
        if ("1390141292353269760".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_headset_type_t1);
        } else if ("1390472718630080512".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_headset_type_f20_pro);
        } else if ("1458011186070056960".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_sound);
        } else if ("1508984569319202816".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_device_type_halo20);
        } else if ("1526010940087103488".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_pl10);
        } else if ("1517332204043141120".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_device_type_aqua10);
        } else if ("1560525723196747776".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_headset_type_oe10);
        } else if ("1607671374937751552".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_device_type_e02);
        } else if ("1607671401722576896".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_device_type_e03);
        } else if ("1508984569319202820".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_soundbar);
        } else if ("1508984569319202821".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_t_88x);
        } else if ("1508984569319202822".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_t_70x);
        } else if ("1508984569319202823".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_rw40);
        } else if ("1607671401722576897".equals(productTypeId)) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_device_type_sw02);
        } else {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_headset_type_t1);
        }
        // Both branches set the mask explicitly, so a recycled row never keeps the mask state of
        // an earlier device.
        if (myDeviceBean.getIsConnected()) {
            baseViewHolder.setVisible(R.id.v_mask, false);
        } else {
            baseViewHolder.setVisible(R.id.v_mask, true);
        }
    }

    /**
     * Every row uses item_my_device, and the given list becomes the initial data.
     */
    public MyDeviceAdapter(List list) {
        super(R.layout.item_my_device, list);
    }
}
