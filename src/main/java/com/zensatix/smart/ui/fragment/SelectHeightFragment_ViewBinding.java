/*
 * Attaches the views of SelectHeightFragment's layout to its fields and later detaches them,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id in the given
 * root and casts it to the field's type. unbind drops those references so the fragment no longer
 * holds the views.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.rule.BooheeRuler;

public class SelectHeightFragment_ViewBinding implements Unbinder {
    public SelectHeightFragment target;

    public SelectHeightFragment_ViewBinding(SelectHeightFragment target, View source) {
        this.target = target;

        // findRequiredView and castView throw IllegalStateException when an id is absent or the
        // view has another type, so a layout mismatch fails at bind time.
        target.heightRuler = Utils.castView(Utils.findRequiredView(source, R.id.height_ruler, "field 'heightRuler'"), R.id.height_ruler, "field 'heightRuler'", BooheeRuler.class);
        target.heightSelectNext = Utils.castView(Utils.findRequiredView(source, R.id.height_select_next, "field 'heightSelectNext'"), R.id.height_select_next, "field 'heightSelectNext'", Button.class);
        target.heightKgTv = Utils.castView(Utils.findRequiredView(source, R.id.height_cm_tv, "field 'heightKgTv'"), R.id.height_cm_tv, "field 'heightKgTv'", CustomTextView.class);
    }

    @Override
    public final void unbind() {
        SelectHeightFragment target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heightRuler = null;
        target.heightSelectNext = null;
        target.heightKgTv = null;
    }
}
