/*
 * Callbacks for saving personal info: a saving signal, a done signal, and the updated person-info
 * response.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdatePersonInfoBean;

public interface AccountManagerView extends PagingCallbacks {
    void onPersonInfoUpdated(BaseResponse<UpdatePersonInfoBean> baseResponse);

    void onSaveDone();

    void onSaving();
}
