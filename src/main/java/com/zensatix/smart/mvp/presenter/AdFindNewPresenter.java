/*
 * Loads a single article by id through the model, cast to AdFindNewContract$Model, and hands the
 * unwrapped ArticleInfo to the view.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.mvp.contract.AdFindNewContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AdFindNewPresenter2;

import app.net.ResponseObserver;

public class AdFindNewPresenter extends AdFindNewPresenter2 {
    public final void loadArticle(String id) {
        Disposable disp = ((AdFindNewContract$Model) this.model).getArticleInfo(id).subscribeWith(new ResponseObserver<BaseResponse<ArticleInfo>>(this.view, false) {
            @Override  public final void onSuccess(BaseResponse<ArticleInfo> response) {
                view.onArticleLoaded(response.getData());
            }
        });
        // subscribeWith returns the observer it was given, so that observer is the Disposable kept
        // here for later disposal.
        this.disposables.add(disp);
    }
}
