/*
 * Binds the five annotated view fields of a GuideActivity by finding each id under a source view
 * and checking its type, and clears them again in unbind. The constructor fills the fields, and
 * unbind succeeds only on its first call.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class GuideActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the activity. Setting it to null there also marks the bindings as
     * cleared.
     */
    public GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent under source, and castView throws if the
        // view is not of the given class. The quoted field name appears in those error messages.
        target.mainViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPager, "field 'mainViewPager'"), R.id.mainViewPager, "field 'mainViewPager'", ViewPager.class);
        target.inLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.inLinearLayout, "field 'inLinearLayout'"), R.id.inLinearLayout, "field 'inLinearLayout'", LinearLayout.class);
        target.backButton = Utils.castView(Utils.findRequiredView(source, R.id.backButton, "field 'backButton'"), R.id.backButton, "field 'backButton'", AppCompatImageView.class);
        target.cancelButton = Utils.castView(Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'"), R.id.cancelButton, "field 'cancelButton'", AppCompatImageView.class);
        target.skipButton = Utils.castView(Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton'"), R.id.skipButton, "field 'skipButton'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second call finds target null and throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to the bound views.
        target.mainViewPager = null;
        target.inLinearLayout = null;
        target.backButton = null;
        target.cancelButton = null;
        target.skipButton = null;
    }
}
