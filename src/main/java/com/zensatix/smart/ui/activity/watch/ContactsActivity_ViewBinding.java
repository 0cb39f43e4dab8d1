/*
 * Connects the contacts screen to its layout. The constructor finds fourteen views by resource id
 * inside the given root view, casts each to its expected class and stores it in a field of the
 * activity. unbind() later sets those fields and the stored activity back to null, and a second
 * unbind() call fails.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.watch.SlideRecyclerView;

public class ContactsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind(), which is how a repeated
     * unbind is detected.
     */
    public ContactsActivity target;

    /**
     * Every lookup is required: if an id is missing from source, or its view has a different
     * class, the ButterKnife helpers throw with the quoted field description in the message. The
     * layout must therefore contain all fourteen ids.
     */
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_help = Utils.castView(Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help'"), R.id.iv_help, "field 'iv_help'", ImageView.class);
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_select_all = Utils.castView(Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all'"), R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        target.tv_finish = Utils.castView(Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'"), R.id.tv_finish, "field 'tv_finish'", TextView.class);
        target.tv_add_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_add_contact, "field 'tv_add_contact'"), R.id.tv_add_contact, "field 'tv_add_contact'", TextView.class);
        target.tv_add_contact1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_add_contact1, "field 'tv_add_contact1'"), R.id.tv_add_contact1, "field 'tv_add_contact1'", TextView.class);
        target.tv_edit_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_edit_contact, "field 'tv_edit_contact'"), R.id.tv_edit_contact, "field 'tv_edit_contact'", TextView.class);
        target.tv_delete_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_delete_contact, "field 'tv_delete_contact'"), R.id.tv_delete_contact, "field 'tv_delete_contact'", TextView.class);
        target.cl_delete = Utils.castView(Utils.findRequiredView(source, R.id.cl_delete, "field 'cl_delete'"), R.id.cl_delete, "field 'cl_delete'", ConstraintLayout.class);
        target.cl_add = Utils.castView(Utils.findRequiredView(source, R.id.cl_add, "field 'cl_add'"), R.id.cl_add, "field 'cl_add'", ConstraintLayout.class);
        target.cl_add_edit = Utils.castView(Utils.findRequiredView(source, R.id.cl_add_edit, "field 'cl_add_edit'"), R.id.cl_add_edit, "field 'cl_add_edit'", ConstraintLayout.class);
        target.cl_no_contacts = Utils.castView(Utils.findRequiredView(source, R.id.cl_no_contacts, "field 'cl_no_contacts'"), R.id.cl_no_contacts, "field 'cl_no_contacts'", ConstraintLayout.class);
        // The contact list is cast to the custom SlideRecyclerView, so the layout must declare
        // that class for rv_contact and not a plain RecyclerView.
        target.rv_contact = Utils.castView(Utils.findRequiredView(source, R.id.rv_contact, "field 'rv_contact'"), R.id.rv_contact, "field 'rv_contact'", SlideRecyclerView.class);
    }

    @Override
    public final void unbind() {
        ContactsActivity target = this.target;
        // Throws on a second call because the first call cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // The reference is dropped before the fields are cleared, so the binding stops holding the
        // activity.
        this.target = null;

        // Nulling each view field lets the view hierarchy be released even if the activity object
        // lives on. Any code that uses these fields afterwards sees null.
        target.iv_back = null;
        target.iv_help = null;
        target.tv_title = null;
        target.tv_select_all = null;
        target.tv_finish = null;
        target.tv_add_contact = null;
        target.tv_add_contact1 = null;
        target.tv_edit_contact = null;
        target.tv_delete_contact = null;
        target.cl_delete = null;
        target.cl_add = null;
        target.cl_add_edit = null;
        target.cl_no_contacts = null;
        target.rv_contact = null;
    }
}
