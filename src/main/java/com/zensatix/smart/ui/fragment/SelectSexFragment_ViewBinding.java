/*
 * Attaches the radio group and the next button of SelectSexFragment's layout to its fields and
 * detaches them again on unbind. Lookups go through ButterKnife utilities that require the id to
 * exist with the expected type.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SelectSexFragment_ViewBinding implements Unbinder {
    public SelectSexFragment target;

    public SelectSexFragment_ViewBinding(SelectSexFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if sex_rg is missing or is not a RadioGroup.
        target.sexRg = Utils.castView(Utils.findRequiredView(source, R.id.sex_rg, "field 'sexRg'"), R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
        target.sexSelectNext = Utils.castView(Utils.findRequiredView(source, R.id.sex_select_next, "field 'sexSelectNext'"), R.id.sex_select_next, "field 'sexSelectNext'", Button.class);
    }

    @Override
    public final void unbind() {
        SelectSexFragment target = this.target;
        // Guards against a double unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sexRg = null;
        target.sexSelectNext = null;
    }
}
