/*
 * Signs in with Google through the Play services sign-in client. attach builds a client that asks
 * for an ID token for the server client id, the profile and the email. ThirdPartyLoginManager sets
 * callback and starts the client's sign-in intent with request code 3000. handleActivityResult
 * then turns the returned account into an AuthResult with platform "6". attach must run before
 * both of these steps, since client is null until then.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ShareInfo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleAuthHandler implements ThirdPartyAuth {
    /**
     * Replaced on every attach, so it is bound to the most recently attached activity.
     */
    public GoogleSignInClient client;
    /**
     * Set by ThirdPartyLoginManager before the sign-in intent starts; it must be non-null when
     * handleActivityResult runs.
     */
    public AuthCallback callback;

    @Override
    public void attach(Activity activity) {
        // requestIdToken needs the server client id string resource; the returned ID token is what
        // becomes the AuthResult token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(AppApplication.instance.getString(R.string.server_client_id))
                .requestProfile().requestEmail().build();
        client = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    public void signIn(AuthCallback callback) {
        // Signing in is triggered by ThirdPartyLoginManager using the client's sign-in intent.
        // The actual token extraction happens in handleActivityResult().
    }

    /**
     * Google sharing is not offered; false is returned for any input.
     */
    @Override
    public boolean share(ShareInfo info, AuthCallback callback) {
        return false;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3000, the one ThirdPartyLoginManager uses for the sign-in intent, is
        // handled. A null intent is ignored, so no callback fires then.
        if (requestCode == 3000 && data != null) {
            GoogleSignInAccount account;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                account = task.getResult(ApiException.class);
                if (account != null) {
                    String token = account.getIdToken();
                    String openId = account.getId();
                    String userName = account.getDisplayName();
                    String avatarUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
                    // The AuthResult carries the ID token, the account id as userId, the display
                    // name and the photo URL text, or null when there is no photo.
                    callback.onSuccess(new AuthResult("6", token, openId, userName, avatarUrl));
                    // Signing out right after success clears the cached account, so the next login
                    // shows the account chooser again.
                    client.signOut();
                }
            } catch (ApiException e) {
                // Failed sign-ins, including a user cancel, reach onError as an ApiException,
                // never onCancel.
                callback.onError(e);
            }
        }
    }
}
