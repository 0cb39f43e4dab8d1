/*
 * Binds the views of SosContactActivity by id into its fields and clears them again in unbind,
 * following the ButterKnife pattern. The constructor must be given a source view that already
 * holds the activity's inflated layout.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SosContactActivity_ViewBinding implements Unbinder {
    public SosContactActivity target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws an exception naming the field if the
     * id is missing from source or the view has a different type. Every listed id must therefore
     * exist in activity_sos_contact.
     */
    public SosContactActivity_ViewBinding(SosContactActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
        target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        target.tv_add_contact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tv_add_contact'", TextView.class);
        target.tv_add_contact1 = Utils.findRequiredViewAsType(source, R.id.tv_add_contact1, "field 'tv_add_contact1'", TextView.class);
        target.tv_edit_contact = Utils.findRequiredViewAsType(source, R.id.tv_edit_contact, "field 'tv_edit_contact'", TextView.class);
        target.tv_edit_contact1 = Utils.findRequiredViewAsType(source, R.id.tv_edit_contact1, "field 'tv_edit_contact1'", TextView.class);
        target.tv_delete_contact = Utils.findRequiredViewAsType(source, R.id.tv_delete_contact, "field 'tv_delete_contact'", TextView.class);
        target.cl_no_contacts = Utils.findRequiredViewAsType(source, R.id.cl_no_contacts, "field 'cl_no_contacts'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        SosContactActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any activity code that
        // touches them after unbind will see null.
        target.iv_back = null;
        target.tv_title = null;
        target.rv_contact = null;
        target.tv_select_all = null;
        target.tv_finish = null;
        target.tv_add_contact = null;
        target.tv_add_contact1 = null;
        target.tv_edit_contact = null;
        target.tv_edit_contact1 = null;
        target.tv_delete_contact = null;
        target.cl_no_contacts = null;
    }
}
