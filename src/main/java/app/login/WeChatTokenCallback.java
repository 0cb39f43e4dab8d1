/*
 * Second step of WeChat sign-in: an OkHttp callback that turns the token reply into a profile
 * request. Transport failures, a bad HTTP status and malformed JSON all go to the handler's
 * callback as errors.
 */
package app.login;

import com.zensatix.smart.ui.activity.DialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads WeChat's access-token reply (access_token, openid), then asks for the user's profile;
 * DialogCallback turns that profile into the sign-in result.
 */
public final class WeChatTokenCallback implements Callback {
    public final WeChatShareHandler handler;

    public WeChatTokenCallback(WeChatShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status ends the flow here without reading the body.
        if (!response.isSuccessful()) {
            handler.callback.onError(new RuntimeException("response.is not Successful"));
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().string());
            // getString throws when a key is missing, so a reply without a token goes to onError
            // instead of starting an incomplete profile request.
            String accessToken = json.getString("access_token");
            String openId = json.getString("openid");
            String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
            // The access token is handed on, together with the handler, to the DialogCallback that
            // will receive the profile.
            HttpGetUtil.get(url, new TokenResponseCallback(handler.callback, new DialogCallback(handler, accessToken)));
        } catch (JSONException e) {
            handler.callback.onError(e);
        }
    }
}
