package com.zensatix.smart.mvp.contract;

import reactive.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;

import base.AppUpgradeInfo;

public interface FeedbackNewMessageContract$Model extends AppUpgradeInfo {

    /**
     * Takes no arguments; the answer comes wrapped in IsExistNewMessageBean.
     */
    Observable<BaseResponse<IsExistNewMessageBean>> isExistNewMessage();
}
