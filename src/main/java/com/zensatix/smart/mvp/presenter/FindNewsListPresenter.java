/*
 * Pages through an article list and accumulates the results. loadNews queries the model, cast to
 * FindNewsListContract$Model, and passes each page's data to handleNewsData, which resets the list
 * on page 1, appends the records and hands the whole accumulated list to the view.
 */
package com.zensatix.smart.mvp.presenter;

import app.util.ToolUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.FindNewsListContract$Model;
import com.zensatix.smart.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.contract.FindNewsListPresenter2;

import app.net.ResponseObserver;

public class FindNewsListPresenter extends FindNewsListPresenter2 {
    /**
     * currentPage holds the last page loaded, taken from the server's current field, and total
     * holds the server's total count.
     */
    public int currentPage = 1, total;
    public final SelectListRequest selectListRequest = new SelectListRequest();
    public String cacheKey;
    public final ArrayList<ArticleInfo> articles = new ArrayList<>();

    public final void loadNews(SelectListRequest request) {
        Disposable disp = ((FindNewsListContract$Model) this.model).queryArticleList(request).subscribeWith(new ResponseObserver<BaseResponse<ArticleData>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<ArticleData> response) {
                ArticleData data = response.getData();
                FindNewsListPresenter.this.handleNewsData(data);
            }

            // An error on page 1 gives the view onNewsLoading; on any later page the view gets
            // onNewsEmpty and currentPage drops by one, for example from 3 to 2.
            @Override public final void onException(Throwable throwable) {
                if(currentPage == 1){
                    FindNewsListPresenter.this.view.onNewsLoading();
                }else{
                    FindNewsListPresenter.this.view.onNewsEmpty();
                    currentPage--;
                }
            }
        });
        this.disposables.add(disp);
    }

    public final void handleNewsData(ArticleData data) {
        total = data.total;
                    this.currentPage = data.current;
                    List<ArticleInfo> records = data.records;
                    // A null records list leaves articles untouched, but the view is still given
                    // the current list.
                    if (records != null) {
                        if(currentPage == 1){
                            articles.clear();
                            // Only page 1 is cached, and only when data.size is positive, so an
                            // empty first page leaves any earlier cache under cacheKey in place.
                            if(data.size > 0){
                                String json = ToolUtils.toJson2(data);
                                PreferenceHelper.putValue(AppApplication.instance, cacheKey, json);
                            }
                        }
                        articles.addAll(data.records);
                    }
                    this.view.onNewsLoaded(articles);
    }
}
