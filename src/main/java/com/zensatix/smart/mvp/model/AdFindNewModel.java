/*
 * Loads one article by id: getArticleInfo casts RetrofitProvider.getService() to ApiService,
 * passes the id unchanged to selectById and returns the Observable from b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.mvp.contract.AdFindNewContract$Model;
import com.zensatix.smart.net.ApiService;

public class AdFindNewModel implements AdFindNewContract$Model {

    @Override
    public final Observable<BaseResponse<ArticleInfo>> getArticleInfo(String articleId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).selectById(articleId));
    }
}
