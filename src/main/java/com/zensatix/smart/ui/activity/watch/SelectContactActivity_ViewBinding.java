/*
 * Binds the views of SelectContactActivity's layout to its fields and clears them again, through
 * Butterknife's Unbinder. The constructor looks up every listed id in the given source view and
 * casts it to the field's type, so the layout must contain all of them. unbind later sets those
 * same fields back to null and can run only once per binding.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SelectContactActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  public SelectContactActivity target;

  public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and names the field in the message. Note that sortListView is bound from the lv_contact id,
    // not from an id of its own name.
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cl_no_contacts = Utils.castView(Utils.findRequiredView(source, R.id.cl_no_contacts, "field 'cl_no_contacts'"), R.id.cl_no_contacts, "field 'cl_no_contacts'", ConstraintLayout.class);
    target.cl_contact_layout = Utils.castView(Utils.findRequiredView(source, R.id.cl_contact_layout, "field 'cl_contact_layout'"), R.id.cl_contact_layout, "field 'cl_contact_layout'", ConstraintLayout.class);
    target.et_search = Utils.castView(Utils.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.castView(Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_total_contacts = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_contacts, "field 'tv_total_contacts'"), R.id.tv_total_contacts, "field 'tv_total_contacts'", TextView.class);
    target.sortListView = Utils.castView(Utils.findRequiredView(source, R.id.lv_contact, "field 'sortListView'"), R.id.lv_contact, "field 'sortListView'", ListView.class);
    target.tv_import_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_import_contact, "field 'tv_import_contact'"), R.id.tv_import_contact, "field 'tv_import_contact'", TextView.class);
    target.tv_import_contact1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_import_contact1, "field 'tv_import_contact1'"), R.id.tv_import_contact1, "field 'tv_import_contact1'", TextView.class);
    target.tv_all_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_all_contact, "field 'tv_all_contact'"), R.id.tv_all_contact, "field 'tv_all_contact'", TextView.class);
    target.cl_contact_bottom = Utils.castView(Utils.findRequiredView(source, R.id.cl_contact_bottom, "field 'cl_contact_bottom'"), R.id.cl_contact_bottom, "field 'cl_contact_bottom'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // after the binding no longer points at the activity. A second call finds null and throws.
    SelectContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cl_no_contacts = null;
    target.cl_contact_layout = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.tv_total_contacts = null;
    target.sortListView = null;
    target.tv_import_contact = null;
    target.tv_import_contact1 = null;
    target.tv_all_contact = null;
    target.cl_contact_bottom = null;
  }
}
