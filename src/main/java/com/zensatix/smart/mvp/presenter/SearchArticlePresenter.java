/*
 * Stores the article-search keyword history in preferences as a JSON list, most recent first, and
 * runs title searches whose results fill one of two lists. A refresh search replaces articles, any
 * other search replaces moreArticles, and the view gets either the filled list or an empty notice.
 * searchHistory is the in-memory copy that saveSearchHistory rewrites whole, so loadSearchHistory
 * has to run first; otherwise the stored keywords are overwritten by a list holding only the new
 * ones.
 */
package com.zensatix.smart.mvp.presenter;

import app.util.ToolUtils;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.gson.Gson;

import app.contract.SearchArticlePresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchArticlePresenter extends SearchArticlePresenter2 {

    /**
     * This final field is the only page number sent, so every search asks for page 1.
     */
    public final int pageNo = 1;

    public final ArrayList<ArticleInfo> articles = new ArrayList<>();
    public final ArrayList<ArticleInfo> moreArticles = new ArrayList<>();
    public final ArrayList<String> searchHistory = new ArrayList<>();

    public void loadSearchHistory() {
        // A missing value defaults to the empty string, which takes the same path as null: the
        // view gets null, not an empty list.
        String songIds = (String) PreferenceHelper.getValue(activity, "SEARCH_ARTICLE_CACHE_KEY", "");
        if (songIds == null || songIds.isEmpty()) {
            view.onKeywordsLoaded(null);
            return;
        }
        // The stored JSON replaces the in-memory history wholesale, so later saves build on what
        // was stored.
        List<String> pojoArray = new Gson().fromJson(songIds, (Type) List.class);
        searchHistory.clear();
        searchHistory.addAll(pojoArray);
        view.onKeywordsLoaded(pojoArray);
    }

    public void saveSearchHistory(String key) {
        String json;
        // A keyword that is already present is moved to the front rather than duplicated; for
        // example, history [b, a] with key a becomes [a, b].
        if (searchHistory.contains(key)) {
            int idx = searchHistory.indexOf(key);
            if (idx == -1)
                return;
            searchHistory.remove(idx);
        }
        searchHistory.add(0, key);
        // The whole list is written back on every save, and nothing caps its length, so each new
        // keyword adds one entry.
        json = ToolUtils.toJson2(searchHistory);
        PreferenceHelper.putValue(activity, "SEARCH_ARTICLE_CACHE_KEY", json);
    }

    public void searchArticles(String key, boolean refresh) {
        SelectListRequest request = new SelectListRequest();
        request.setPageNo(pageNo)
                .setPageSize(10)
                .setModel(ArticleInfo.FindModel.ALL)
                .setTitle(key);
        Disposable disposable = model.searchArticle(request)
                .subscribeWith(new ResponseObserver<BaseResponse<ArticleData>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleData> t) {
                        // The target list is cleared before the code check, so an error code or an
                        // empty result also wipes the earlier results of that kind.
                        if (refresh) {
                            articles.clear();
                        } else {
                            moreArticles.clear();
                        }
                        if (t.getCode() != 0) {
                            view.onSearchEmpty();
                            return;
                        }
                        ArticleData data = t.getData();
                        if (data == null || data.records.isEmpty()) {
                            view.onSearchEmpty();
                            return;
                        }
                        if (refresh) {
                            articles.addAll(t.getData().records);
                            if (articles.size() == 0) {
                                view.onSearchEmpty();
                            } else {
                                view.onArticlesLoaded(articles);
                            }
                        } else {
                            moreArticles.addAll(t.getData().records);
                            if (moreArticles.size() == 0) {
                                view.onSearchEmpty();
                            } else {
                                view.onSearchResults(moreArticles);
                            }
                        }

                    }

                    // Failures and errors are overridden with empty bodies, so neither one
                    // notifies the view from here.
                    @Override
                    public void onFailure(BaseResponse<ArticleData> t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        disposables.add(disposable);
    }
}
