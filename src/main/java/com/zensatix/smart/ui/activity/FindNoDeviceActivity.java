/*
 * A fixed screen that sets its title from the find-no-device string and swaps the back arrow for a
 * cancel icon, and returns true from isConnectHelpPage to its base class.
 */
package com.zensatix.smart.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class FindNoDeviceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.find_no_device_title));
        ivBack.setImageResource(R.mipmap.icon_cancel);
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_find_no_device;
    }

}
