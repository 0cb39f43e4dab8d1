/*
 * Switches the personal info height panel to its custom tab. It hides the preset layout, shows the
 * custom layout, and swaps both tabs' backgrounds and text colours so the custom tab looks
 * selected. It also sets isMetricWeight to false, which the age and gender save listeners read
 * when they pick the weight unit.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;

public final class HeightCustomTabClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final RelativeLayout presetLayout;
    public final RelativeLayout customLayout;
    public final TextView presetTab;
    public final TextView customTab;

    public HeightCustomTabClickListener(
            PersonalInfoActivity activity,
            RelativeLayout presetLayout,
            RelativeLayout customLayout,
            TextView presetTab,
            TextView customTab) {
        this.activity = activity;
        this.presetLayout = presetLayout;
        this.customLayout = customLayout;
        this.presetTab = presetTab;
        this.customTab = customTab;
    }

    @Override
    public final void onClick(View v) {
        // With this false, a later save builds the weight from weightPoundsTenths with an "lb"
        // suffix.
        this.activity.isMetricWeight = false;
        presetLayout.setVisibility(View.GONE);
        customLayout.setVisibility(View.VISIBLE);
        presetTab.setBackgroundResource(R.drawable.mine_height_custom_bg);
        // Passing a null theme to getColor reads the colour straight from resources.
        presetTab.setTextColor(activity.getResources().getColor(R.color.color_333333, null));
        customTab.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
        customTab.setTextColor(activity.getResources().getColor(R.color.color_ff4d4d, null));
    }
}
