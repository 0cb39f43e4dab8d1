/*
 * Applies a confirmed country choice: it sets the server flag in AccountSession from the list
 * position, marks only the chosen CountryBean as selected, refreshes the list, clears the stored
 * first location and closes the activity with result code 3002.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.bean.CountryBean;

/**
 * Country selection confirm button click listener.
 */
public final class CountrySelectClickListener implements View.OnClickListener {
    public final SelectCountryActivity activity;
    public final int position;
    public final CountryBean country;

    public CountrySelectClickListener(SelectCountryActivity activity, int position, CountryBean country) {
        this.activity = activity;
        this.position = position;
        this.country = country;
    }

    @Override
    public void onClick(View v) {
        SelectCountryActivity activity = this.activity;

        // Position 0 turns the China server flag on, position 1 turns it off, and any other
        // position leaves the flag as it was.
        if (position != 0) {
            if (position == 1) {
                AccountSession.setChinaServer(false);
            }
        } else {
            AccountSession.setChinaServer(true);
        }

        for (CountryBean item : activity.countries) {
            item.setSelect(false);
        }
        country.setSelect(true);
        activity.countryAdapter.notifyDataSetChanged();
        AccountSession.clearFirstLocation();
        activity.setResult(3002);
        activity.finish();
    }
}
