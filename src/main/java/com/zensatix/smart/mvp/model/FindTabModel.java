package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.FindTabContract;
import com.zensatix.smart.net.ApiService;

public class FindTabModel implements FindTabContract.Model {

    /**
     * This is the same three-argument getSelectList call as FindNewsListModel, so change both
     * together.
     */
    @Override
    public final l_2<BaseResponse<ArticleData>> queryArticleList(SelectListRequest request){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).getSelectList(request.model,request.pageNo,request.pageSize));
    }

}
