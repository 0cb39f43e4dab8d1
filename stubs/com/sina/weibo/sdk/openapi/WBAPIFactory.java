/*
 * Stands in for com.sina.weibo.sdk.openapi.WBAPIFactory (Sina Weibo SDK, not served). There is no Weibo
 * app here: sign-in and share are cancelled; a share result intent is read as the SDK writes it
 * (_weibo_resp_errcode: 0 done, 1 cancelled, 2 failed).
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;
            private WbAuthListener pendingAuth;

            @Override
            public void registerApp(Context ctx, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public boolean isWBAppInstalled() {
                // Fixed false here; the SDK checks the device for the Weibo app.
                return false;
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                pendingAuth = null;
                listener.onCancel();
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
                if (pendingAuth != null) {
                    pendingAuth.onCancel();
                    pendingAuth = null;
                }
            }

            // Empty here, so nothing opens and no result follows, whereas the SDK starts the share
            // through Weibo.
            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data == null || callback == null) {
                    return;
                }
                int code = data.getIntExtra("_weibo_resp_errcode", -1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), ""));
                }
            }
        };
    }
}
