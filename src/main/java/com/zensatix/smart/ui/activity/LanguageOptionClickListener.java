/*
 * Confirms a language choice: it makes the chosen LanguageBean the only selected entry, refreshes
 * the list, closes the dialog and then maps the entry's name to a locale passed to applyLocale.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.LanguageBean;

import java.util.ArrayList;

public final class LanguageOptionClickListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public final AppDialog dialog;
    public final LanguageBean language;

    public LanguageOptionClickListener(SetLanguageActivity setLanguageActivity, LanguageBean languageBean, AppDialog appDialog) {
        this.activity = setLanguageActivity;
        this.language = languageBean;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetLanguageActivity setLanguageActivity = this.activity;
        LanguageBean languageBean = this.language;
        String name = languageBean.getName();
        // Clearing every entry before marking the chosen one keeps at most one entry selected.
        for (LanguageBean bean : (ArrayList<LanguageBean>) setLanguageActivity.languageList) {
            bean.setSelect(false);
        }
        languageBean.setSelect(true);
        setLanguageActivity.languageAdapter.notifyDataSetChanged();
        this.dialog.dismiss();
        // Names are compared with localized strings, so matching follows the current UI language.
        // Follow-system passes empty language and country; a name matching none of the three
        // updates the selection but leaves the locale unchanged.
        if (setLanguageActivity.getString(R.string.follow_system).equals(name)) {
            setLanguageActivity.applyLocale("", "");
        } else if (setLanguageActivity.getString(R.string.chinese).equals(name)) {
            setLanguageActivity.applyLocale("zh", "CN");
        } else if (setLanguageActivity.getString(R.string.english).equals(name)) {
            setLanguageActivity.applyLocale("en", "US");
        }
    }
}
