/*
 * Loads one page of articles: queryArticleList reads the model, pageNo and pageSize fields of the
 * request and passes them to getSelectList, returning the Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.FindNewsListContract$Model;
import com.zensatix.smart.net.ApiService;

public class FindNewsListModel implements FindNewsListContract$Model {

    /**
     * FindTabModel makes the identical getSelectList call, so a change to these arguments belongs
     * in both.
     */
    @Override
    public final Observable<BaseResponse<ArticleData>> queryArticleList(SelectListRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).getSelectList(request.model, request.pageNo, request.pageSize));
    }
}
