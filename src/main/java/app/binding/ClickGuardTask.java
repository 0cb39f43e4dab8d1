/*
 * Runnable whose job is fixed by the mode given at construction: mode 0 turns clicks back on for
 * DebouncedClickListener, and any other mode shows a toast chosen by whether a connected network
 * exists.
 */
package app.binding;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.NetworkUtils;

public final class ClickGuardTask implements Runnable {

    public final int mode;

    public ClickGuardTask(int mode){
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                DebouncedClickListener.clickEnabled = true;
                break;
            default:
                // The no-network message takes priority; the retry message appears only when a
                // network is connected.
                if(!NetworkUtils.hasConnectedNetwork(AppApplication.instance)){
                    ToastUtils.showToastById(R.string.no_net);
                }else{
                    ToastUtils.showToastById(R.string.login_error_please_try_again);
                }
                break;
        }

    }
}
