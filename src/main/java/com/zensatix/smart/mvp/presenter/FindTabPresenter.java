/*
 * Loads the find tab's banner articles, using a local cache as a fallback. The constructor
 * restores bannerList from the find_banner_cache preference via Gson and ArticleInfoListType.
 * loadBanners shows that cache when offline; otherwise it requests page 1 of 10 banner articles
 * and stores them when the cache is empty. Depending on the result, the view shows content, a
 * network error, or a toast.
 */
package com.zensatix.smart.mvp.presenter;

import app.util.ToolUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.FindTabContract$Model;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

import app.contract.FindTabPresenter2;
import app.contract.FindTabView;
import app.net.ResponseObserver;

public class FindTabPresenter extends FindTabPresenter2 {
    public List<ArticleInfo> bannerList;

    public FindTabPresenter() {
        // A missing or empty stored value leaves bannerList null.
        String json = (String) PreferenceHelper.getValue(AppApplication.instance, "find_banner_cache", "");
        if (json != null && !json.isEmpty()) {
            Type listType = new ArticleInfoListType().getType();
            List<ArticleInfo> list = new Gson().fromJson(json, listType);
            this.bannerList = list;
        }
    }

    public final void loadBanners() {
        if (!NetworkUtils.hasConnectedNetwork(this.activity)) {
            ToastUtils.showToastById(R.string.no_net);
            // When offline with no cached banners, execution falls through and the request is
            // still sent.
            if (this.bannerList != null && !this.bannerList.isEmpty()) {
                ((FindTabView) this.view).onArticlesLoaded(this.bannerList);
                return;
            }
        }

        SelectListRequest request = new SelectListRequest(ArticleInfo.FindModel.BANNER, Integer.valueOf(1), Integer.valueOf(10));
        Disposable disp = ((FindTabContract$Model) this.model).queryArticleList(request).subscribeWith(new ResponseObserver<BaseResponse<ArticleData>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<ArticleData> response) {
                // A non-zero code does nothing here; with code 0, present data shows content and
                // null data shows the network error.
                if(response.getCode() == 0) {
                    ArticleData data = response.getData();
                    if(data!=null) {
                        List<ArticleInfo> records = data.records;
                        // The cache is written only while bannerList is null or empty, so after
                        // the first stored set, later results are shown but not saved.
                        if (bannerList == null || bannerList.isEmpty()) {
                            bannerList = records;
                            String json = ToolUtils.toJson2(records);
                            PreferenceHelper.putValue(activity, "find_banner_cache", json);
                        }
                        ((FindTabView) view).showContent();
                        ((FindTabView) view).onArticlesLoaded(data.records);
                    } else {
                        ((FindTabView) view).showNetError();
                    }
                }
            }

            @Override
            public final void onException(Throwable throwable) {
                // The toast text depends on connectivity at the moment of the error: no_net when
                // offline, net_error otherwise.
                if(!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                    ToastUtils.showToast(AppApplication.instance.getString(R.string.no_net));
                }
                else {
                    ToastUtils.showToast(AppApplication.instance.getString(R.string.net_error));
                }
            }
        });
        this.disposables.add(disp);
    }
}
