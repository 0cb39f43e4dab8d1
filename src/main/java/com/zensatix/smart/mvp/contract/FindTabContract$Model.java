/*
 * Declares one article list query: a SelectListRequest goes in, and an Observable of BaseResponse
 * carrying ArticleData comes out.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.SelectListRequest;

import app.base.AppUpgradeInfo;

public interface FindTabContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<ArticleData>> queryArticleList(SelectListRequest selectListRequest);
}
