/*
 * Shows a name and image chosen from AccountSession.deviceType, hides the back icon and ignores
 * the system back key. When the enter button is pressed, it records the guide as seen and then
 * opens either PersonalActvivity or GuideActivity. seriesIndex is captured once in onPreCreate and
 * carries the type from display setup through to the click handler. For most types, the guide is
 * recorded as seen both as an AccountSession flag and as a stored preference. Types 9, 10 and 12
 * record it only under the account id.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PreferenceHelper;

/**
 * First-run guide entry screen, chosen by AccountSession.deviceType. The only way out is the
 * enter button, which clears that series' first-guide state and moves on.
 */
public class EnterGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bt_enter_guide)
    Button btEnterGuide;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_enter_guide;
    }

    /**
     * Copy of AccountSession.deviceType taken in onPreCreate. onClick reads this copy, so a later
     * change to AccountSession.deviceType does not change which state is cleared or which screen
     * opens.
     */
    public int seriesIndex;

    @Override
    public final void onPreCreate() {

        seriesIndex = AccountSession.deviceType;

        // Types with no case here, such as 3 or any value above 15, keep the layout's default name
        // and icon. Types 0 and 1 show the same image and differ only in their name string.
        switch (seriesIndex) {
            case 0:
                tvName.setText(getString(R.string.t1_firefly));
                ivIcon.setImageResource(R.mipmap.img_enter_guide);
                break;
            case 1:
                tvName.setText(getString(R.string.s10));
                ivIcon.setImageResource(R.mipmap.img_enter_guide);
                break;
            case 2:
                tvName.setText(getString(R.string.f20_pro));
                ivIcon.setImageResource(R.mipmap.icon_f20pro_succeed);
                break;
            case 4:
                tvName.setText(getString(R.string.holo_10));
                ivIcon.setImageResource(R.mipmap.icon_sound);
                break;
            case 5:
                tvName.setText(getString(R.string.holo_20));
                ivIcon.setImageResource(R.mipmap.icon_device_type_halo20);
                break;
            case 6:
                tvName.setText(getString(R.string.pl_10));
                ivIcon.setImageResource(R.mipmap.pic_pl10);
                break;
            case 7:
                tvName.setText(getString(R.string.aqua_10));
                ivIcon.setImageResource(R.mipmap.icon_aqua10_connect_success);
                break;
            case 8:
                tvName.setText(getString(R.string.oe_10));
                ivIcon.setImageResource(R.mipmap.icon_oe10_connect_success);
                break;
            case 9:
                tvName.setText(getString(R.string.cw01));
                ivIcon.setImageResource(R.mipmap.icon_e02_connect_success);
                break;
            case 10:
                tvName.setText(getString(R.string.sw01));
                ivIcon.setImageResource(R.mipmap.icon_e03_connect_success);
                break;
            case 11:
                tvName.setText(getString(R.string.zensatix_atmos_soundbar_connect));
                ivIcon.setImageResource(R.mipmap.icon_soundbar_connect_success);
                break;
            case 12:
                tvName.setText(getString(R.string.sw02));
                ivIcon.setImageResource(R.mipmap.icon_sw02_connect_success);
                break;
            case 13:
                tvName.setText(getString(R.string.zensatix_t_88x));
                ivIcon.setImageResource(R.mipmap.icon_t_88x_connect_success);
                break;
            case 14:
                tvName.setText(getString(R.string.zensatix_t_70x));
                ivIcon.setImageResource(R.mipmap.icon_t_70x_connect_success);
                break;
            case 15:
                tvName.setText(getString(R.string.zensatix_rw40));
                ivIcon.setImageResource(R.mipmap.icon_rw40_connect_success);
                break;
        }
    }

    @Override
    public final void onPostCreate() {
        // Only the enter button gets this listener, so onClick only ever receives that view.
        btEnterGuide.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {
        // Hides the back icon that the layout provides, so this screen shows no back control.
        ivBack.setVisibility(View.GONE);
    }

    /**
     * The empty body with no super call keeps the system back key from finishing this screen or
     * navigating away from it.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Order matters here: the seen state is written first, then the next screen is started, and
     * only then is this screen finished.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_enter_guide) {
            // Each listed type clears its AccountSession flag and writes false under its own
            // preference key, so both the in-memory value and the stored value read false. Type 3
            // and unknown types match no branch and write nothing.
            if (seriesIndex == 0) {
                AccountSession.firstT1Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_t1_guide", false);
            } else if (seriesIndex == 1) {
                AccountSession.firstS10Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_s10_guide", false);
            } else if (seriesIndex == 2) {
                AccountSession.firstProGuide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_pro_guide", false);
            } else if (seriesIndex == 4) {
                AccountSession.firstHalo10Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_hol0_10_guide", false);
            } else if (seriesIndex == 5) {
                AccountSession.firstHalo20Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_hol0_20_guide", false);
            } else if (seriesIndex == 6) {
                AccountSession.firstPl10Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_pl_10_guide", false);
            } else if (seriesIndex == 7) {
                AccountSession.firstAqua10Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_aqua_10_guide", false);
            } else if (seriesIndex == 8) {
                AccountSession.firstOe10Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_oe_10_guide", false);
            } else if (seriesIndex == 11) {
                AccountSession.firstSoundbarGuide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_soundbar_guide", false);
            } else if (seriesIndex == 13) {
                AccountSession.firstT88xGuide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_t_88x_guide", false);
            } else if (seriesIndex == 14) {
                AccountSession.firstT70xGuide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_t_70x_guide", false);
            } else if (seriesIndex == 15) {
                AccountSession.firstRw40Guide = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_rw40_guide", false);
            } else if (seriesIndex == 9 || seriesIndex == 10
                    || seriesIndex == 12) {
                // Types 9, 10 and 12 set no AccountSession flag. They store false under the key
                // returned by AccountSession.getAccountId(), with activity as the context.
                PreferenceHelper.putValue(activity, AccountSession.getAccountId(), false);
            }

            // Example: seriesIndex 10 opens PersonalActvivity, while seriesIndex 5, or an unlisted
            // 3, opens GuideActivity with isFromSetting set to false.
            if (seriesIndex == 9 || seriesIndex == 10
                    || seriesIndex == 12) {
                startActivity(new Intent(activity, PersonalActvivity.class));
            } else {
                startActivity(new Intent(activity, GuideActivity.class).putExtra("isFromSetting", false));
            }

            // Finishing takes this screen off the back stack, so going back from the next screen
            // does not return to the guide entry.
            finish();
        }

    }
}
