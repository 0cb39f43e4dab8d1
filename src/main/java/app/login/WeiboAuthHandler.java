/*
 * Wraps the Weibo SDK for sign-in and sharing around one IWBAPI, which attach creates and which
 * must exist before signIn or share runs. Sign-in is a two-step chain: authorize yields an OAuth
 * token, and then an HTTP GET for the profile is answered through TokenResponseCallback. Sharing
 * sends a text-plus-webpage message, and its outcome comes back through this class's
 * WbShareCallback methods once the result intent is handed over. Both flows store their caller in
 * callback, so the share callbacks report only to the most recent request.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.zensatix.smart.bean.ShareInfo;
import com.zensatix.smart.ui.activity.MultiCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Weibo sign-in and share. Sign-in authorizes, then reads the user's profile (MultiCallbackHandler
 * parses it); WebviewActivity hands the share result to shareApi.doResultIntent with this as callback.
 */
public final class WeiboAuthHandler implements ThirdPartyAuth, WbShareCallback {
    public IWBAPI shareApi;
    public ThirdPartyAuth.AuthCallback callback;
    public WeakReference<Activity> activityRef;

    /** The profile fields that sign-in reports. */
    public static final class UserInfo {
        public String nickname;
        public String avatarUrl;

        public static UserInfo fromJson(JSONObject json) throws JSONException {
            UserInfo info = new UserInfo();
            // screen_name is required, so fromJson throws JSONException when it is absent.
            info.nickname = json.getString("screen_name");
            // Prefers avatar_hd and falls back to profile_image_url when that key is missing.
            info.avatarUrl = json.optString("avatar_hd", json.optString("profile_image_url"));
            return info;
        }
    }

    @Override
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        shareApi = WBAPIFactory.createWBAPI(activity);
        // Registers the app with its key, redirect URL and scope on this instance before any
        // authorize or share call.
        shareApi.registerApp(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "all"));
    }

    @Override
    public void signIn(ThirdPartyAuth.AuthCallback callback) {
        this.callback = callback;
        // The anonymous listener reports to the callback parameter captured here, not to the
        // field, so a later share cannot redirect this sign-in's result.
        shareApi.authorize(activityRef.get(), new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                String url = String.format("https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s",
                        token.getAccessToken(), token.getUid());
                // The profile lookup needs both the access token and the uid, and
                // MultiCallbackHandler receives the token as well.
                HttpGetUtil.get(url, new TokenResponseCallback(callback, new MultiCallbackHandler(WeiboAuthHandler.this, token)));
            }

            @Override
            public void onError(UiError error) {
                callback.onError(new RuntimeException(error.errorMessage));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    @Override
    public boolean share(ShareInfo info, ThirdPartyAuth.AuthCallback callback) {
        this.callback = callback;
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = info.articleInfo.title;
        message.textObject = text;
        WebpageObject webpage = new WebpageObject();
        // The current time in milliseconds gives each shared webpage a fresh identify value.
        webpage.identify = String.valueOf(System.currentTimeMillis());
        webpage.title = info.articleInfo.title;
        webpage.description = info.articleInfo.snippet;
        webpage.actionUrl = info.articleInfo.contentLink;
        webpage.defaultText = info.articleInfo.title;
        message.mediaObject = webpage;
        // Returns at once; the outcome arrives later through onComplete, onError or onCancel, so
        // the true returned below only means the request was sent.
        shareApi.shareMessage(activityRef.get(), message, false);
        return true;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the SDK so that an authorize started in signIn can
        // finish and reach its listener.
        shareApi.authorizeCallback(activityRef.get(), requestCode, resultCode, data);
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            // A completed share reports success with only the platform name and no token.
            callback.onSuccess(new ThirdPartyAuth.AuthResult("weibo"));
        }
    }

    @Override
    public void onError(UiError error) {
        if (callback != null) {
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
