/*
 * Callbacks for the device list: the queried devices, a device removed, and a device renamed
 * together with a string.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryDeviceResponse;

public interface MyDeviceView extends PagingCallbacks {
    void onDeviceQueried(BaseResponse<QueryDeviceResponse> baseResponse);

    void onDeviceRemoved(MyDeviceBean myDeviceBean);

    void onDeviceRenamed(MyDeviceBean myDeviceBean, String str);
}
