/*
 * Switches the personal info screen to its custom panel on click. The custom layout is shown, the
 * standard one is removed from layout, and the two tab labels swap highlight styles. The click
 * also sets the activity's isMetricWeight to true, which the save listener reads to decide whether
 * weight goes out in kilograms.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;

public final class CustomHeightClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final RelativeLayout customLayout;
    public final TextView customText;
    public final RelativeLayout standardLayout;
    public final TextView standardText;

    public CustomHeightClickListener(PersonalInfoActivity personalInfoActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        this.activity = personalInfoActivity;
        this.customLayout = relativeLayout;
        this.standardLayout = relativeLayout2;
        this.customText = textView;
        this.standardText = textView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalInfoActivity personalInfoActivity = this.activity;
        personalInfoActivity.isMetricWeight = true;
        // 0 is View.VISIBLE and 8 is View.GONE, so the standard layout takes no space at all
        // rather than just being hidden.
        this.customLayout.setVisibility(0);
        this.standardLayout.setVisibility(8);
        this.customText.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
        // Passing a null theme resolves the color from the resources alone.
        this.customText.setTextColor(this.activity.getResources().getColor(R.color.color_ff4d4d, null));
        this.standardText.setBackgroundResource(R.drawable.mine_height_custom_bg);
        this.standardText.setTextColor(this.activity.getResources().getColor(R.color.color_333333, null));
    }
}
