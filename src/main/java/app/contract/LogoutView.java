/*
 * Callbacks for logging out: success with no payload, or an error carrying the response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;

public interface LogoutView extends PagingCallbacks {
    void onError(BaseResponse baseResponse);

    void onLogoutSucceeded();
}
