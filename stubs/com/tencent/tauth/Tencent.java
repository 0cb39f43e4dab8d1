/*
 * Stands in for com.tencent.tauth.Tencent (Tencent QQ Open SDK, not served). There is no QQ app here:
 * login and share report a cancel to their listener. onActivityResultData reads a QQ result intent the
 * way the SDK does (key_action, key_error_code, key_response / result, response) and reports it to the
 * listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Each call here builds a new instance and ignores the context, so a token or open ID set on
     * one instance is not seen by another. The QQ Open SDK instead keeps one shared instance and
     * hands it back for the same app ID.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException ignored) {
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** No QQ app is installed here, so the sign-in is cancelled. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return -1;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** No QQ app is installed here, so the share is cancelled. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        if (data == null) {
            listener.onError(new UiError(-6, "onActivityResult intent data is null.",
                    "onActivityResult intent data is null."));
            return true;
        }
        String action = data.getStringExtra("key_action");
        if ("action_share".equals(action) || "action_request_avatar".equals(action)
                || "action_request_dynamic_avatar".equals(action) || "action_request_set_emotion".equals(action)) {
            String result = data.getStringExtra("result");
            String response = data.getStringExtra("response");
            if ("cancel".equals(result)) {
                listener.onCancel();
            } else if ("error".equals(result)) {
                listener.onError(new UiError(-6, "unknown error", response == null ? "" : response));
            } else if ("complete".equals(result)) {
                try {
                    listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "json error", response == null ? "" : response));
                }
            }
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return true;
        }
        String json = data.getStringExtra("key_response");
        try {
            listener.onComplete(json == null ? new JSONObject() : new JSONObject(json));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", json));
        }
        return true;
    }
}
