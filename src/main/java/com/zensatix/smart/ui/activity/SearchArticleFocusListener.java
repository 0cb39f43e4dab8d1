/*
 * When the search field gains focus and its text is not blank after trimming, hides the article
 * list and shows the result list. Losing focus, or focusing an empty or whitespace-only field,
 * changes nothing; INVISIBLE keeps the article list's space in the layout.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;

public final class SearchArticleFocusListener implements View.OnFocusChangeListener {
    public final SearchArticleActivity activity;

    public SearchArticleFocusListener(SearchArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchArticleActivity activity = this.activity;
        if (hasFocus) {
            String text = activity.editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                activity.recySearchArticleList.setVisibility(View.INVISIBLE);
                activity.recySearchResultList.setVisibility(View.VISIBLE);
            }
        }
    }
}
