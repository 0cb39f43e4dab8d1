/*
 * Ends the session after an invalid-login response: logs out, shows the login-again toast, resets
 * SessionUtils, then opens AuthCodeLoginActivity from the application context, which requires
 * FLAG_ACTIVITY_NEW_TASK because no activity task is available there.
 */
package app.network;

import android.content.Intent;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

public final class LogoutTask implements Runnable {
    @Override
    public void run() {
        AccountSession.logout();
        ToastUtils.showToast(AppApplication.instance.getString(R.string.login_invalid_please_log_in_again));
        SessionUtils.getInstance().reset();
        AppApplication.instance.startActivity(new Intent(AppApplication.instance, AuthCodeLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
