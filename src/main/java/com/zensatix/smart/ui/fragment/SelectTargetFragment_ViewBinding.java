/*
 * Attaches the step picker and the next button of SelectTargetFragment's layout to its fields and
 * detaches them on unbind, per ButterKnife's Unbinder contract. The constructor fails fast on a
 * missing or mistyped view.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.picker.PickerView;

public class SelectTargetFragment_ViewBinding implements Unbinder {
    public SelectTargetFragment target;

    public SelectTargetFragment_ViewBinding(SelectTargetFragment target, View source) {
        this.target = target;

        // castView checks the found view is a PickerView before assigning it.
        target.stepPickerView = Utils.castView(Utils.findRequiredView(source, R.id.step_picker_view, "field 'stepPickerView'"), R.id.step_picker_view, "field 'stepPickerView'", PickerView.class);
        target.targetSelectNext = Utils.castView(Utils.findRequiredView(source, R.id.target_select_next, "field 'targetSelectNext'"), R.id.target_select_next, "field 'targetSelectNext'", Button.class);
    }

    @Override
    public final void unbind() {
        SelectTargetFragment target = this.target;
        // Throws on a second unbind because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepPickerView = null;
        target.targetSelectNext = null;
    }
}
