/*
 * Contract for third-party login and share providers. attach prepares the provider for an activity
 * and must precede signIn or share. Results reach an AuthCallback as success, cancel or error.
 * handleActivityResult is optional and is empty unless a provider overrides it.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.zensatix.smart.bean.ShareInfo;

public interface ThirdPartyAuth {

    /**
     * platform is fixed at construction; the other fields stay null when the short constructor is
     * used.
     */
    final class AuthResult {
        public final String platform;
        public String token;
        public String userId;
        public String userName;
        public String avatarUrl;

        /**
         * Used for results that carry only a platform, such as a completed share.
         */
        public AuthResult(String platform) {
            this.platform = platform;
        }

        public AuthResult(String platform, String token, String userId, String userName, String avatarUrl) {
            this.platform = platform;
            this.token = token;
            this.userId = userId;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
        }
    }

    interface AuthCallback {
        void onSuccess(AuthResult result);
        void onCancel();
        void onError(Exception e);
    }

    void attach(Activity activity);
    void signIn(AuthCallback callback);

    boolean share(ShareInfo info, AuthCallback callback);

    /**
     * Left empty so that providers not using activity results need not implement it.
     */
    default void handleActivityResult(int requestCode, int resultCode, Intent data) {}
}
