/*
 * Callbacks for the person-info view, which receives two separate replies: the device response and
 * the personal-info response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdatePersonInfoBean;

public interface PersonInfoView extends PagingCallbacks {
    void onDeviceLoaded(BaseResponse<MyDeviceBean> baseResponse);

    void onPersonInfoLoaded(BaseResponse<UpdatePersonInfoBean> baseResponse);
}
