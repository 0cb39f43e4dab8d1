/*
 * Callbacks for changing the bound phone: onPhoneChanged receives the new-phone response, and
 * onFailed receives the failed response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ChangeNewPhoneResponse;

public interface AccountChangeBindView extends PagingCallbacks {
    void onFailed(BaseResponse baseResponse);

    void onPhoneChanged(BaseResponse<ChangeNewPhoneResponse> baseResponse);
}
