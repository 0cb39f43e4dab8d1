/*
 * When the box becomes checked, stores the is_ox_test_hint preference as false in application-wide
 * storage. Unchecking writes nothing, so this listener never sets it back to true.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.utils.PreferenceHelper;

public final class OxTestHintListener implements CompoundButton.OnCheckedChangeListener {

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferenceHelper.putValue(AppApplication.instance, "is_ox_test_hint", Boolean.FALSE);
        }
    }
}
