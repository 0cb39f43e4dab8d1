/*
 * Binds SelectSosContactActivity's layout views to its fields and clears them in unbind, through
 * Butterknife's Unbinder. The constructor requires each listed id to exist in source with the
 * given class and throws otherwise. unbind nulls the same fields and throws if called twice.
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

public class SelectSosContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses null to detect a repeated call.
   */
  public SelectSosContactActivity target;

  public SelectSosContactActivity_ViewBinding(SelectSosContactActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cl_no_contacts = Utils.castView(Utils.findRequiredView(source, R.id.cl_no_contacts, "field 'cl_no_contacts'"), R.id.cl_no_contacts, "field 'cl_no_contacts'", ConstraintLayout.class);
    target.cl_contact_layout = Utils.castView(Utils.findRequiredView(source, R.id.cl_contact_layout, "field 'cl_contact_layout'"), R.id.cl_contact_layout, "field 'cl_contact_layout'", ConstraintLayout.class);
    target.et_search = Utils.castView(Utils.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.castView(Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_total_contacts = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_contacts, "field 'tv_total_contacts'"), R.id.tv_total_contacts, "field 'tv_total_contacts'", TextView.class);
    // The list view field gets its view from the lv_contact id. tv_import_sos_contact is the
    // button that the activity's onClick handles.
    target.sortListView = Utils.castView(Utils.findRequiredView(source, R.id.lv_contact, "field 'sortListView'"), R.id.lv_contact, "field 'sortListView'", ListView.class);
    target.tv_import_sos_contact = Utils.castView(Utils.findRequiredView(source, R.id.tv_import_sos_contact, "field 'tv_import_sos_contact'"), R.id.tv_import_sos_contact, "field 'tv_import_sos_contact'", TextView.class);
  }

  @Override
  public final void unbind() {
    SelectSosContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference first. The local copy is then used to null every
    // view field, so the activity no longer holds the views.
    this.target = null;

    target.tv_title = null;
    target.cl_no_contacts = null;
    target.cl_contact_layout = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.tv_total_contacts = null;
    target.sortListView = null;
    target.tv_import_sos_contact = null;
  }
}
