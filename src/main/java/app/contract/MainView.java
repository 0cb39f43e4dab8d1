/*
 * Single callback that delivers the device response to the main view.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;

public interface MainView extends PagingCallbacks {
    void onDeviceListLoaded(BaseResponse<MyDeviceBean> baseResponse);
}
