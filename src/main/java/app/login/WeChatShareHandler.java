/*
 * Handles WeChat login and sharing through the WeChat open SDK. attach stores a weak reference to
 * the activity and creates and registers the API object, so it must run before signIn or share.
 * signIn sends an auth request, and share sends a webpage message, with a 100-pixel JPEG thumbnail
 * when a cover picture loads. Replies arrive in WeChatEntryActivity. It finds the handler again
 * through the static pendingKey and ThirdPartyLoginManager's cache, then reports to the stored
 * callback. An auth code triggers a token request through HttpGetUtil.
 */
package app.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ShareInfo;
import com.zensatix.smart.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/** WeChat login and share handler. */
public final class WeChatShareHandler implements ThirdPartyAuth {
    /**
     * Null until attach; signIn, share and the entry activity all use it.
     */
    public IWXAPI api;
    /**
     * Set by signIn or share and read later by WeChatEntryActivity, so it belongs to the most
     * recent request on this instance.
     */
    public ThirdPartyAuth.AuthCallback callback;
    /**
     * Static and overwritten by every constructor call, so it holds the key of the most recently
     * created WeChat handler, which is the one the entry activity looks up.
     */
    public static ThirdPartyLoginManager.PlatformType pendingKey;
    /**
     * Kept weak so the handler, which the manager caches statically, does not hold the activity
     * alive.
     */
    public WeakReference<Activity> activityRef;

    public WeChatShareHandler(ThirdPartyLoginManager.PlatformType key) {
        // This receiver is created but never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        pendingKey = key;
    }

    @Override
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Each attach replaces the API object and registers the app again before any request is
        // sent.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void signIn(ThirdPartyAuth.AuthCallback callback) {
        // When WeChat is not installed a toast is shown and the callback is not stored, so no
        // callback fires.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(AppApplication.instance.getString(R.string.wechat_not_install_hint));
            return;
        }
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for the user's profile; the state value is sent along
        // with the request.
        req.scope = "snsapi_userinfo";
        req.state = "413e6ad8cae81487d315780b0a6717c0";
        api.sendReq(req);
    }

    @Override
    public boolean share(ShareInfo info, ThirdPartyAuth.AuthCallback callback) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(AppApplication.instance.getString(R.string.wechat_not_install_hint));
            return false;
        }
        this.callback = callback;

        // Without a cover picture the webpage is shared at once with no thumbnail.
        if (TextUtils.isEmpty(info.articleInfo.coverPicture)) {
            shareWebpage(info);
        } else {
            // Needs attach to have run with an activity that is still reachable; the application
            // context keeps the load from depending on that activity's lifecycle.
            Context ctx = activityRef.get().getApplicationContext();
            // DiskCacheStrategy.NONE makes Glide skip its disk cache, so the cover is fetched
            // again on every share.
            RequestBuilder<Bitmap> req = Glide.with(ctx)
                    .asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .load(info.articleInfo.coverPicture);

            req.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                    Bitmap resource = (Bitmap) o;
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = info.articleInfo.contentLink;

                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = info.articleInfo.title;
                    msg.description = info.articleInfo.snippet;

                    // The cover is scaled to 100 by 100; since width and height are then equal,
                    // size is 100 and the drawn bitmap is a full 100 by 100 copy.
                    Bitmap thumb = Bitmap.createScaledBitmap(resource, 100, 100, true);
                    int size;
                    if (thumb.getHeight() > thumb.getWidth()) {
                        size = thumb.getWidth();
                    } else {
                        size = thumb.getHeight();
                    }

                    // RGB_565 has no alpha channel, which suits the JPEG output below.
                    Bitmap circular = Bitmap.createBitmap(((int)size), ((int) size), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(circular);

                    // The body normally runs once and returns; it repeats only when closing the
                    // stream throws, after setting size to the thumbnail height.
                    while (true) {
                        Rect srcRect = new Rect(0, 0, ((int) size), ((int) size));
                        Rect dstRect = new Rect(0, 0, ((int) size), ((int) size));
                        canvas.drawBitmap(thumb, srcRect, dstRect, null);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 keeps the JPEG at full quality; recycle frees the drawn
                        // bitmap once its bytes are copied out.
                        circular.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        circular.recycle();

                        byte[] thumbData = baos.toByteArray();
                        try {
                            baos.close();
                        } catch (Exception e) {
                            size = thumb.getHeight();
                            continue;
                        }
                        msg.thumbData = thumbData;
                        SendMessageToWX.Req shareReq = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction id for this
                        // request.
                        shareReq.transaction = String.valueOf(System.currentTimeMillis());
                        shareReq.message = msg;
                        // info.scene picks the WeChat target for the message.
                        shareReq.scene = info.scene;
                        api.sendReq(shareReq);
                        return;
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // If the cover fails to load, the share still goes out as a plain webpage.
                    shareWebpage(info);
                }
            });
        }
        // true means the share was started, not that it finished; the outcome arrives later in
        // WeChatEntryActivity.
        return true;
    }

    /**
     * Same message as the thumbnail path, only without thumbData.
     */
    public void shareWebpage(ShareInfo info) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = info.articleInfo.contentLink;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = info.articleInfo.title;
        msg.description = info.articleInfo.snippet;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = info.scene;
        api.sendReq(req);
    }

    /** Callback activity for WeChat share/auth results. */
    public static class WeChatEntryActivity extends Activity implements IWXAPIEventHandler {
        /**
         * Looked up in onCreate; onNewIntent uses it without a null check, so it relies on
         * onCreate having set it.
         */
        public WeChatShareHandler handler;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The handler comes from the manager's cache under pendingKey, so replies go to the
            // last WeChat handler created, whatever request they answer.
            handler = pendingKey == null ? null : (WeChatShareHandler) ThirdPartyLoginManager.getHandler(pendingKey);
            // With no handler or no attached API object there is nothing to deliver to, so the
            // activity finishes at once.
            if (handler == null || handler.api == null) {
                finish();
                return;
            }
            handler.api.handleIntent(getIntent(), this);
        }

        @Override
        public final void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            setIntent(intent);
            // setIntent keeps getIntent current before the new intent is handed to the SDK.
            handler.api.handleIntent(intent, this);
        }

        /**
         * Requests from WeChat are ignored; only responses are handled.
         */
        @Override
        public final void onReq(BaseReq baseReq) {}

        @Override
        public final void onResp(BaseResp baseResp) {
            Log.d("WXBaseActivity", "Wx onResp");

            if (baseResp instanceof SendAuth.Resp) {
                WeChatShareHandler handler = (WeChatShareHandler) ThirdPartyLoginManager.getHandler(pendingKey);
                // -4 becomes onError with the SDK's error text, -2 becomes onCancel, and 0 starts
                // the token exchange; any other code reports nothing.
                switch (baseResp.errCode) {
                    case -4:
                        handler.callback.onError(new RuntimeException(baseResp.errStr));
                        break;
                    case -2:
                        handler.callback.onCancel();
                        break;
                    case 0: {
                        String code = ((SendAuth.Resp) baseResp).code;
                        // The three %s slots are filled in order, the last with the authorization
                        // code just received.
                        String WX_ACCESS_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
                        String fullUrl = String.format(WX_ACCESS_URL, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
                        // The token request runs asynchronously, so the callback is reached after
                        // this activity has finished.
                        HttpGetUtil.get(fullUrl, new WeChatTokenCallback(handler));
                        break;
                    }
                }
            }

            // Share replies use the same code mapping, but success reports an AuthResult carrying
            // only the platform "wechat".
            if (baseResp instanceof SendMessageToWX.Resp) {
                WeChatShareHandler handler = (WeChatShareHandler) ThirdPartyLoginManager.getHandler(pendingKey);
                switch (baseResp.errCode) {
                    case -4:
                        handler.callback.onError(new RuntimeException(baseResp.errStr));
                        break;
                    case -2:
                        handler.callback.onCancel();
                        break;
                    case 0:
                        handler.callback.onSuccess(new ThirdPartyAuth.AuthResult("wechat"));
                        break;
                }
            }

            // Every reply, handled or not, ends the activity.
            finish();
        }
    }
}
