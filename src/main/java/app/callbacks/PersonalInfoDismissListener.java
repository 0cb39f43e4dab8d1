/*
 * Restores the activity's isMetricLength from the is_metric_length_system preference when a dialog
 * closes, falling back to the default_length_unit boolean resource. A unit change left unsaved is
 * discarded this way, since the save listener writes this preference before it dismisses.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import app.prefs.UserPrefs;

public final class PersonalInfoDismissListener implements DialogInterface.OnDismissListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoDismissListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PersonalInfoActivity personalInfoActivity = this.activity;
        personalInfoActivity.isMetricLength = UserPrefs.getBooleanOrDefault(personalInfoActivity, "is_metric_length_system", personalInfoActivity.getResources().getBoolean(R.bool.default_length_unit));
    }
}
