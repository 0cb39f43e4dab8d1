/*
 * One class serves four callback interfaces: a permission result after a settings round trip, the
 * device-management bottom sheet, a Weibo user-info response, and reminder-cycle item taps. Each
 * method casts owner and extra to its own types. Which method can be called on an instance
 * therefore depends on what was passed to the constructor.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.RemindCycleBean;
import com.zensatix.smart.ui.fragment.CancelDeviceClickListener;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.RenameDeviceClickListener;
import com.zensatix.smart.utils.PermissionUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.login.HttpGetUtil;
import app.login.ThirdPartyAuth;
import app.login.WeiboAuthHandler;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/** Handles permission results, device-management dialogs, Weibo auth parsing, and reminder-cycle selection clicks. */
public final class MultiCallbackHandler implements OnItemChildClickListener, BottomSelectDialog.OnItemSelectListener, androidx.activity.result.ActivityResultCallback, HttpGetUtil.AuthResultParser {

    public final Object owner;
    public final Object extra;

    public MultiCallbackHandler(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onActivityResult(Object o) {
        FragmentActivity activity = (FragmentActivity) owner;
        PermissionUtils.ActivityResultCallback activityResultCallback = (PermissionUtils.ActivityResultCallback) extra;
        // The decision rests on the live permission state, not on the result's code.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        // Starts as granted and drops to 0 on the first permission that checkSelfPermission does
        // not report as granted (0 is PERMISSION_GRANTED); later checks cannot raise it back.
        int granted = 1;
        // pendingPermissions is the shared list that MultiDialogClickListener fills before opening
        // settings. If the list is empty, the loop never runs and the result counts as granted.
        for (int i = 0; i < PermissionUtils.pendingPermissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(activity, PermissionUtils.pendingPermissions.get(i)) != 0) {
                granted = 0;
            }
        }
        if (granted != 0) {
            activityResultCallback.onGranted();
        } else {
            activityResultCallback.onDenied();
        }
    }

    @Override
    public final void onItemSelected(DialogViewHolder dialogViewHolder, AppDialog appDialog) {
        MyDeviceFragment myDeviceFragment = (MyDeviceFragment) owner;
        MyDeviceBean bean = (MyDeviceBean) extra;
        int defaultFlag = MyDeviceFragment.DEFAULT_FLAG;
        myDeviceFragment.getClass();
        // The rename and delete rows each get a listener carrying the fragment, the device bean
        // and this dialog.
        dialogViewHolder.setClickListener(R.id.rl_rename, new RenameDeviceClickListener(myDeviceFragment, bean, appDialog));
        dialogViewHolder.setClickListener(R.id.rl_delete, new CancelDeviceClickListener(myDeviceFragment, bean, appDialog));
    }

    @Override
    public final ThirdPartyAuth.AuthResult parse(String string) {
        WeiboAuthHandler.UserInfo userInfo;
        WeiboAuthHandler weiboLogin = (WeiboAuthHandler) owner;
        Oauth2AccessToken oauth2AccessToken = (Oauth2AccessToken) extra;
        weiboLogin.getClass();
        try {
            // A JSON parse failure is printed and leaves userInfo null, which then takes the error
            // path below.
            userInfo = WeiboAuthHandler.UserInfo.fromJson(new JSONObject(string));
        } catch (JSONException e2) {
            e2.printStackTrace();
            userInfo = null;
        }
        if (userInfo != null) {
            // The result carries a fixed "3" as its first argument, then the token's access token,
            // the uid, and the parsed nickname and avatar.
            return new ThirdPartyAuth.AuthResult("3", oauth2AccessToken.getAccessToken(), oauth2AccessToken.getUid(), userInfo.nickname, userInfo.avatarUrl);
        }
        // On failure, the handler's callback receives a RuntimeException and null is returned, so
        // callers must handle a null result.
        weiboLogin.callback.onError(new RuntimeException("JSONException"));
        return null;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SleepReminderActivity sleepReminderActivity = (SleepReminderActivity) owner;
        DialogViewHolder holder = (DialogViewHolder) extra;
        // The position indexes cycleList directly, so the adapter must show that same list in the
        // same order.
        RemindCycleBean bean = (RemindCycleBean) sleepReminderActivity.cycleList.get(i);
        bean.setSelect(!bean.isSelect());
        // Only the touched row is redrawn.
        baseQuickAdapter.notifyItemChanged(i);
        // The confirm button is enabled only while at least one cycle is selected; deselecting the
        // last one disables it.
        if (sleepReminderActivity.getSelectedCycles().size() == 0) {
            holder.findView(R.id.tv_sure).setEnabled(false);
        } else {
            holder.findView(R.id.tv_sure).setEnabled(true);
        }
    }
}
