/*
 * Sends one click to one of four actions chosen by kind, casting target and payload to the types
 * that action expects. Kind 0 shows a loading indicator, calls startTest(true) on the detail
 * screen's presenter and closes the dialog. Kind 1 touches only the adapter. Kind 2 saves the
 * current search keyword and opens the article in a web view. Every other kind closes a dialog and
 * reports denial to a permission callback, which the two-argument constructor selects with kind 3.
 */
package app.callbacks;

import android.view.View;

import app.base.AppDialog;
import app.popup.LoadingDialog;

import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.ui.activity.SearchArticleActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.ui.adapter.CollectMusicAdapter;
import com.zensatix.smart.ui.adapter.SearchArticleListAdapter;
import com.zensatix.smart.utils.PermissionUtils;

import holder.ActivityHolder;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                OxDetailActivity activity = (OxDetailActivity) target;
                AppDialog dialog = (AppDialog) payload;

                LoadingDialog.showLoading(activity);
                activity.presenter.startTest(true);
                dialog.dismiss();
                break;
            }
            case 1: {
                CollectMusicAdapter adapter = (CollectMusicAdapter) target;
                adapter.getClass();
                break;
            }
            case 2: {
                SearchArticleListAdapter adapter = (SearchArticleListAdapter) target;
                ArticleInfo article = (ArticleInfo) payload;
                SearchArticleListAdapter.ItemClickListener listener = adapter.itemClickListener;
                if (listener != null) {
                    // The listener is cast to ActivityHolder and its activity to
                    // SearchArticleActivity, so any other listener type installed on the adapter
                    // fails here with a ClassCastException.
                    SearchArticleActivity activity = (SearchArticleActivity) ((ActivityHolder) listener).activity;

                    activity.presenter.saveSearchHistory(activity.keyword);

                    android.content.Intent intent = new android.content.Intent(activity, WebviewActivity.class);
                    // The article travels under the key ARTICLE_INFO, so the receiving screen has
                    // to read it back with that same key.
                    intent.putExtra("ARTICLE_INFO", article);
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                // Dialog cancelled: close it and report denial
                AppDialog dialog = (AppDialog) payload;
                PermissionUtils.PermissionCallback callback = (PermissionUtils.PermissionCallback) target;
                dialog.dismiss();
                callback.onDenied();
                break;
            }
        }
    }

    public MultiActionClickListener2(AppDialog dialog, PermissionUtils.PermissionCallback callback) {
        kind = 3;
        payload = dialog;
        target = callback;
    }
}
