/*
 * Click handler for the preset height option. It sets isMetricLength to false, hides the custom
 * layout and shows the preset one. The preset button gets the selected background and accent text
 * color, and the custom button gets the plain look. It mirrors CustomHeightModeListener, so the
 * two must change together.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;

public final class PresetHeightModeListener implements View.OnClickListener {
    public final PersonalInfoActivity personalInfoActivity;
    public final RelativeLayout customHeightLayout;
    public final RelativeLayout presetHeightLayout;
    public final TextView customBtn;
    public final TextView presetBtn;

    public PresetHeightModeListener(PersonalInfoActivity personalInfoActivity, RelativeLayout customHeightLayout, RelativeLayout presetHeightLayout, TextView customBtn, TextView presetBtn) {
        this.personalInfoActivity = personalInfoActivity;
        this.customHeightLayout = customHeightLayout;
        this.presetHeightLayout = presetHeightLayout;
        this.customBtn = customBtn;
        this.presetBtn = presetBtn;
    }

    @Override
    public void onClick(View view) {
        // isMetricLength is the only activity state this handler changes; the remaining lines only
        // restyle views.
        personalInfoActivity.isMetricLength = false;
        customHeightLayout.setVisibility(View.GONE);
        presetHeightLayout.setVisibility(View.VISIBLE);
        customBtn.setBackgroundResource(R.drawable.mine_height_custom_bg);
        customBtn.setTextColor(personalInfoActivity.getResources().getColor(R.color.color_333333, null));
        presetBtn.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
        presetBtn.setTextColor(personalInfoActivity.getResources().getColor(R.color.color_ff4d4d, null));
    }
}
