/*
 * Searches articles by title: searchArticle reads the request's model, pageNo, pageSize and title
 * fields and passes them to the four-argument getSelectList, returning the Observable after
 * b0_2.c. Leaving title out would select the three-argument form used by FindTabModel.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.SearchArticleContract$Model;
import com.zensatix.smart.net.ApiService;

public class SearchArticleModel implements SearchArticleContract$Model {

    @Override
    public final Observable<BaseResponse<ArticleData>> searchArticle(SelectListRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .getSelectList(request.model, request.pageNo, request.pageSize, request.title));
    }
}
