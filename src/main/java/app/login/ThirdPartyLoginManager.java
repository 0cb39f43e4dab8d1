/*
 * Picks and caches one login or share provider per platform type. getHandler creates a provider on
 * first request by the enum constant's ordinal, then returns the same instance each time. login
 * attaches the provider to the activity and starts sign-in: Google goes through
 * startActivityForResult with request code 3000, and all others through signIn.
 */
package app.login;

import android.app.Activity;

import java.util.HashMap;

public final class ThirdPartyLoginManager {
    /**
     * Created lazily with capacity 6 on the first getHandler call; it is a plain HashMap,
     * unsynchronized.
     */
    public static HashMap<PlatformType, ThirdPartyAuth> loginHandlers;

    public enum PlatformType {
        KEY_FACEBOOK,
        KEY_TAOBAO,
        KEY_WECHAT,
        KEY_WEIBO,
        KEY_GOOGLE,
        SHARE_WECHAT,
        SHARE_WECHAT_MOMENTS,
        SHARE_QQ,
        SHARE_QQ_QZONE,
        SHARE_WEIBO
    }

    public static void login(Activity activity, PlatformType platform, ThirdPartyAuth.AuthCallback callback) {
        ThirdPartyAuth handler = getHandler(platform);
        handler.attach(activity);

        // Google needs the activity to start the client's sign-in intent, so the callback is
        // stored on the handler for handleActivityResult to use.
        if (handler instanceof GoogleAuthHandler) {
            GoogleAuthHandler google = (GoogleAuthHandler) handler;
            google.callback = callback;
            activity.startActivityForResult(google.client.getSignInIntent(), 3000);
        } else {
            handler.signIn(callback);
        }
    }

    public static ThirdPartyAuth getHandler(PlatformType platform) {
        if (loginHandlers == null) {
            loginHandlers = new HashMap<>(6);
        }

        ThirdPartyAuth handler = loginHandlers.get(platform);
        if (handler == null) {
            // Ordinals follow declaration order: 4 is KEY_GOOGLE, 2, 5 and 6 are the WeChat keys,
            // 7 and 8 the QQ keys, 3 and 9 the Weibo keys. KEY_FACEBOOK (0) and KEY_TAOBAO (1)
            // throw, and reordering the enum changes this mapping.
            switch (platform.ordinal()) {
                case 4: handler = new GoogleAuthHandler(); break;
                case 2: case 5: case 6: handler = new WeChatShareHandler(platform); break;
                case 7: case 8: handler = new QqShareHandler(); break;
                case 3: case 9: handler = new WeiboAuthHandler(); break;
                default: throw new RuntimeException("safeUseLogin(loginKey) is null" + platform);
            }
            // Caching per key means each of the three WeChat keys gets its own WeChatShareHandler
            // instance.
            loginHandlers.put(platform, handler);
        }
        return handler;
    }
}
