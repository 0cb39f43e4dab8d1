/*
 * Callbacks for a password action: success with no payload, or an error carrying the response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;

public interface PasswordView extends PagingCallbacks {
    void onError(BaseResponse baseResponse);

    void onSuccess();
}
