/*
 * Binds four views of a PersonalActvivity to its fields when constructed and clears them again on
 * unbind. The constructor finds each view by id inside the given source view and casts it to the
 * field's type through ButterKnife's Utils, which fails with the quoted field name if the view is
 * missing or of another type. unbind nulls the stored target and then every bound field, so a
 * second unbind throws IllegalStateException.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BanSlidingViewPage;

import butterknife.internal.Utils;

public class PersonalActvivity_ViewBinding implements Unbinder {
    public PersonalActvivity target;

    public PersonalActvivity_ViewBinding(PersonalActvivity target, View source) {
        this.target = target;

        target.personalSetProgress = Utils.castView(Utils
                        .findRequiredView(source, R.id.personal_set_progress,
                                        "field 'personalSetProgress'"),
                        R.id.personal_set_progress,
                        "field 'personalSetProgress'", ImageView.class);
        target.personalVp = Utils.castView(Utils
                        .findRequiredView(source, R.id.personal_vp, "field 'personalVp'"),
                        R.id.personal_vp,
                        "field 'personalVp'", BanSlidingViewPage.class);
        target.tvJump = Utils.castView(Utils
                        .findRequiredView(source, R.id.tv_jump, "field 'tvJump'"),
                        R.id.tv_jump,
                        "field 'tvJump'", TextView.class);
        target.iv_back = Utils.castView(Utils
                        .findRequiredView(source, R.id.iv_back, "field 'iv_back'"),
                        R.id.iv_back,
                        "field 'iv_back'", ImageView.class);
    }

    @Override
    public final void unbind() {
        PersonalActvivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any repeated unbind stop at the check above
        // instead of running twice.
        this.target = null;

        target.personalSetProgress = null;
        target.personalVp = null;
        target.tvJump = null;
        target.iv_back = null;
    }
}
