package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

/**
 * Binds SelectSosContactActivity's views to its fields. One instance serves one activity and can
 * be unbound only once.
 */
public class SelectSosContactActivity_ViewBinding implements Unbinder {
  public SelectSosContactActivity target;

  public SelectSosContactActivity_ViewBinding(SelectSosContactActivity target, View source) {
    this.target = target;

    target.tv_title = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_title, source, "field 'tv_title'"), R.ViewIds.tv_title, "field 'tv_title'", TextView.class);
    target.cl_no_contacts = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_no_contacts, source, "field 'cl_no_contacts'"), R.ViewIds.cl_no_contacts, "field 'cl_no_contacts'", ConstraintLayout.class);
    target.cl_contact_layout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.cl_contact_layout, source, "field 'cl_contact_layout'"), R.ViewIds.cl_contact_layout, "field 'cl_contact_layout'", ConstraintLayout.class);
    target.et_search = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.et_search, source, "field 'et_search'"), R.ViewIds.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_cancel, source, "field 'tv_cancel'"), R.ViewIds.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_total_contacts = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_total_contacts, source, "field 'tv_total_contacts'"), R.ViewIds.tv_total_contacts, "field 'tv_total_contacts'", TextView.class);
    // The field sortListView is bound to view id lv_contact. Both sides must change together.
    target.sortListView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.lv_contact, source, "field 'sortListView'"), R.ViewIds.lv_contact, "field 'sortListView'", ListView.class);
    target.tv_import_sos_contact = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_import_sos_contact, source, "field 'tv_import_sos_contact'"), R.ViewIds.tv_import_sos_contact, "field 'tv_import_sos_contact'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Clearing this.target before the fields makes a repeated unbind() throw
    // IllegalStateException.
    SelectSosContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A newly bound view needs its own line.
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
