/*
 * Submits the search when Enter (keyCode 66, KEYCODE_ENTER) goes down (action 0, ACTION_DOWN), so
 * one press searches once; returning false lets the view handle the key too.
 */
package com.zensatix.smart.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that triggers search on Enter key.
 */
public final class SearchArticleKeyListener implements View.OnKeyListener {
    public final SearchArticleActivity activity;

    public SearchArticleKeyListener(SearchArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SearchArticleActivity activity = this.activity;

        if (keyCode == 66 && event.getAction() == 0) {
            activity.submitSearch();
        }

        return false;
    }
}
