/*
 * Declares one model call, searchArticle, that takes a SelectListRequest and yields ArticleData
 * wrapped in BaseResponse through an RxJava Observable.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.SelectListRequest;

import app.base.AppUpgradeInfo;

public interface SearchArticleContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<ArticleData>> searchArticle(SelectListRequest selectListRequest);
}
