/*
 * Callbacks for the account-bind view: a bind success with its login response and a string, or a
 * failure with the raw response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;

public interface AccountBindView extends PagingCallbacks {
    void onBindSucceeded(BaseResponse<LoginResonse> response, String str);

    void onFailed(BaseResponse baseResponse);
}
