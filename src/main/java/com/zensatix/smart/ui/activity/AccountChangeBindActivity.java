/*
 * Entry screen for changing the bound account: it sets a fixed title, gives sureButton an
 * ActivityActionClickListener holding this activity, and shows the current account in masked form.
 */
package com.zensatix.smart.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.LoadingButton;

/**
 * 变更绑定账号主页面 账号绑定
 *
 */
public class AccountChangeBindActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sureButton)
    LoadingButton sureButton;
    @BindView(R.id.accountText)
    TextView accountText;

    @Override
    public void setupViews() {
        tvTitle.setText(getString(R.string.account_change_bind));
        sureButton.setOnClickListener(new ActivityActionClickListener(DEFAULT_VALUE,this));
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_change_bind;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every onResume rather than once, so a change made while this screen was in the
        // background shows when it returns to the front.
        accountText.setText(AccountSession.getMaskedAccountName());
    }
}
