/*
 * Reloads isMetricWeight from the is_metric_weight_system preference whenever the dialog closes,
 * with the default_weight_unit boolean resource as fallback. This undoes the true set by the
 * custom height tab click unless the stored preference is itself true.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import app.prefs.UserPrefs;

public final class PersonalInfoWeightDismissListener implements DialogInterface.OnDismissListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoWeightDismissListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PersonalInfoActivity personalInfoActivity = this.activity;
        personalInfoActivity.isMetricWeight = UserPrefs.getBooleanOrDefault(personalInfoActivity, "is_metric_weight_system", personalInfoActivity.getResources().getBoolean(R.bool.default_weight_unit));
    }
}
