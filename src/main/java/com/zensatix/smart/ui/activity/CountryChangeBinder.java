/*
 * Fills the country-change confirmation dialog when BottomSelectDialog binds it, setting the title
 * and description from string resources and wiring both buttons. Confirm gets a
 * CountrySelectClickListener carrying the same activity, position and country, so the choice is
 * applied only after the user agrees.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.CountryBean;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

/**
 * Country change confirmation dialog view binder.
 */
public final class CountryChangeBinder implements BottomSelectDialog.OnItemSelectListener {
    public final SelectCountryActivity activity;
    public final int position;
    public final CountryBean country;

    public CountryChangeBinder(SelectCountryActivity activity, int position, CountryBean country) {
        this.activity = activity;
        this.position = position;
        this.country = country;
    }

    @Override
    public void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
        SelectCountryActivity activity = this.activity;

        holder.setText2(R.id.tv_title, activity.getString(R.string.change_server_areas));
        holder.setText2(R.id.tv_desc, activity.getString(R.string.change_server_areas_desc));
        // Cancel uses a DialogDismissClickListener with index 0 and does nothing but close the
        // dialog.
        holder.setClickListener(R.id.bt_comfirm, new CountrySelectClickListener(this.activity, this.position, this.country));
        holder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(dialog, 0));
    }
}
