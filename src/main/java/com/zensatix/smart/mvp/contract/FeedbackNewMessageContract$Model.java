/*
 * Declares one model call, with no arguments, that reports through IsExistNewMessageBean whether
 * new feedback messages exist.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;

import app.base.AppUpgradeInfo;

public interface FeedbackNewMessageContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<IsExistNewMessageBean>> isExistNewMessage();
}
