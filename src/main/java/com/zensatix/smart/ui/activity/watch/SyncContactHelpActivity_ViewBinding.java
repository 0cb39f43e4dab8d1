/*
 * Binds tv_title and bt_add_contact of SyncContactHelpActivity by id and nulls them on unbind.
 * Both ids must exist in the layout passed as source, or binding throws.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SyncContactHelpActivity_ViewBinding implements Unbinder {
    public SyncContactHelpActivity target;

    public SyncContactHelpActivity_ViewBinding(SyncContactHelpActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.bt_add_contact = Utils.findRequiredViewAsType(source, R.id.bt_add_contact, "field 'bt_add_contact'", Button.class);
    }

    @Override
    public final void unbind() {
        SyncContactHelpActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.bt_add_contact = null;
    }
}
