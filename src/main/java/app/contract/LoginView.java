package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.QueryDeviceResponse;

/**
 * Login callbacks. The third-party variant carries two extra strings besides the response.
 */
public interface LoginView extends PagingCallbacks {
    void onLoginSucceeded(BaseResponse<LoginResonse> response);

    void onDeviceQueried(BaseResponse<QueryDeviceResponse> response);

    void onLoginWithThirdParty(BaseResponse<LoginResonse> response, String str, String str2);

    /** The code request was accepted; the reply's data may carry the code itself. */
    void onError(BaseResponse response);
}
