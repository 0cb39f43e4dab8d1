/*
 * Drives the Tencent SDK for both QQ sign-in and sharing, and acts as the IUiListener of every
 * request it makes. attach must run first, because it stores the activity weakly and creates the
 * Tencent instance that signIn and share use. Each request saves the caller's callback and sets
 * signingIn, which onComplete reads to decide whether the reply carries a token. Only the callback
 * of the latest request is kept, so a second request made before the first finishes takes over its
 * result.
 */
package app.login;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zensatix.smart.bean.ShareInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** QQ share (friends or Qzone, by ShareInfo.shareKey); WebviewActivity hands QQ's activity result back to it. */
public final class QqShareHandler implements ThirdPartyAuth, IUiListener {
    public Tencent tencent;
    public ThirdPartyAuth.AuthCallback callback;
    public WeakReference<Activity> activityRef;
    /**
     * True during sign-in and false during share; onComplete uses it to choose how to build its
     * result.
     */
    public boolean signingIn;

    @Override
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    @Override
    public void signIn(ThirdPartyAuth.AuthCallback callback) {
        this.callback = callback;
        signingIn = true;
        // Passes this as the listener, so the login reply comes back through onComplete, onError
        // or onCancel.
        tencent.login(activityRef.get(), "all", this);
    }

    @Override
    public boolean share(ShareInfo info, ThirdPartyAuth.AuthCallback callback) {
        this.callback = callback;
        signingIn = false;
        Bundle params = new Bundle();
        params.putString("title", info.articleInfo.title);
        params.putString("summary", info.articleInfo.snippet);
        params.putString("targetUrl", info.articleInfo.contentLink);
        // Qzone takes a list of image URLs, so a missing cover gives an empty list rather than a
        // null entry.
        if (info.shareKey == ThirdPartyLoginManager.PlatformType.SHARE_QQ_QZONE) {
            params.putInt("req_type", 1);
            ArrayList<String> images = new ArrayList<>();
            if (info.articleInfo.coverPicture != null) {
                images.add(info.articleInfo.coverPicture);
            }
            params.putStringArrayList("imageUrl", images);
            tencent.shareToQzone(activityRef.get(), params, this);
        } else {
            params.putInt("req_type", 1);
            params.putString("imageUrl", info.articleInfo.coverPicture);
            tencent.shareToQQ(activityRef.get(), params, this);
        }
        return true;
    }

    @Override
    public void onComplete(Object response) {
        if (callback == null) {
            return;
        }
        // Only a sign-in reply is read for access_token and openid, and optString does not throw
        // on a missing key; a share reply just reports success for the platform.
        if (signingIn && response instanceof JSONObject) {
            JSONObject json = (JSONObject) response;
            callback.onSuccess(new ThirdPartyAuth.AuthResult("qq", json.optString("access_token"), json.optString("openid"), null, null));
        } else {
            callback.onSuccess(new ThirdPartyAuth.AuthResult("qq"));
        }
    }

    @Override
    public void onError(UiError error) {
        if (callback != null) {
            // SDK errors are wrapped in a RuntimeException that carries the SDK's message, so the
            // callback receives a Throwable.
            callback.onError(new RuntimeException(error.errorMessage));
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
