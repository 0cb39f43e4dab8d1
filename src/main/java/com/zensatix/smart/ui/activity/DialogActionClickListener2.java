/*
 * Handles the confirm button of three dialogs, chosen by mode: 0 logs out from
 * AccountManagerActivity, 1 clears the article search history in SearchArticleActivity, and 2 or
 * any other value closes the dialog and opens DeviceUpdateActivity. The two-argument constructor
 * always sets mode 2, while the three-argument one takes the mode from the caller, which must
 * match the real host class or the cast in onClick throws ClassCastException.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zensatix.smart.mvp.presenter.SearchArticlePresenter;
import com.zensatix.smart.ui.activity.watch.DeviceUpdateActivity;
import com.zensatix.smart.utils.PreferenceHelper;

import app.base.AppDialog;
import app.base.BasePresenterFragment;

/**
 * Click listener for dialog confirm/action buttons.
 */
public final class DialogActionClickListener2 implements View.OnClickListener {
    public final AppDialog dialog;
    public final AppCompatActivity context;
    public final int mode;

    public DialogActionClickListener2(AppDialog dialog, AppCompatActivity context) {
        this.mode = 2;
        this.dialog = dialog;
        this.context = context;
    }

    public DialogActionClickListener2(BasePresenterFragment host, AppDialog dialog, int mode) {
        this.mode = mode;
        this.context = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch(this.mode) {
            case 0:
                AccountManagerActivity host = (AccountManagerActivity)this.context;
                // The confirmation closes before the loading dialog appears, so the two dialogs
                // never show together.
                this.dialog.dismiss();
                host.loadingDialog.show();
                host.presenter.loginOut();
                break;
            case 1:
                BasePresenterFragment host1 = (SearchArticleActivity)this.context;
                SearchArticlePresenter presenter = (SearchArticlePresenter)host1.presenter;
                // The stored history is removed first, then the presenter's in-memory list is
                // emptied and reloaded, so the displayed history ends up empty.
                PreferenceHelper.removeValue(host1, "SEARCH_ARTICLE_CACHE_KEY");
                ((SearchArticlePresenter)host1.presenter).searchHistory.clear();
                ((SearchArticlePresenter)host1.presenter).loadSearchHistory();
                this.dialog.dismiss();
                break;
            case 2:
            default:
                this.dialog.dismiss();
                this.context.startActivity(new Intent(this.context, DeviceUpdateActivity.class));
        }
    }
}
