/*
 * Declares one model call that fetches an ArticleInfo by its string id as an RxJava Observable of
 * BaseResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleInfo;

import app.base.AppUpgradeInfo;

public interface AdFindNewContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<ArticleInfo>> getArticleInfo(String id);
}
