/*
 * Callbacks for third-party account binding: the bind result and the unbind success both carry a
 * login response, and errors carry the raw response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;

public interface ThirdBindView extends PagingCallbacks {
    void onBindResult(BaseResponse<LoginResonse> baseResponse);

    void onError(BaseResponse baseResponse);

    void onUnbindSucceeded(BaseResponse<LoginResonse> baseResponse);
}
