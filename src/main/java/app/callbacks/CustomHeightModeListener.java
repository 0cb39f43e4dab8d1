/*
 * Click handler for the custom height option. It sets isMetricLength to true, shows the custom
 * layout and hides the preset one. The custom button gets the selected background and accent text
 * color, and the preset button gets the plain look. PresetHeightModeListener applies the opposite
 * state, so style or visibility changes must be made in both.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;

public final class CustomHeightModeListener implements View.OnClickListener {
    public final PersonalInfoActivity personalInfoActivity;
    public final RelativeLayout customHeightLayout;
    public final RelativeLayout presetHeightLayout;
    public final TextView customBtn;
    public final TextView presetBtn;

    public CustomHeightModeListener(PersonalInfoActivity personalInfoActivity, RelativeLayout customHeightLayout, RelativeLayout presetHeightLayout, TextView customBtn, TextView presetBtn) {
        this.personalInfoActivity = personalInfoActivity;
        this.customHeightLayout = customHeightLayout;
        this.presetHeightLayout = presetHeightLayout;
        this.customBtn = customBtn;
        this.presetBtn = presetBtn;
    }

    @Override
    public void onClick(View view) {
        personalInfoActivity.isMetricLength = true;
        customHeightLayout.setVisibility(View.VISIBLE);
        presetHeightLayout.setVisibility(View.GONE);
        customBtn.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
        // The two-argument getColor passes a null theme and needs API 23 or later.
        customBtn.setTextColor(personalInfoActivity.getResources().getColor(R.color.color_ff4d4d, null));
        presetBtn.setBackgroundResource(R.drawable.mine_height_custom_bg);
        presetBtn.setTextColor(personalInfoActivity.getResources().getColor(R.color.color_333333, null));
    }
}
