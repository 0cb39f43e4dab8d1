/*
 * Stands in for com.sina.weibo.sdk.auth.Oauth2AccessToken (Sina Weibo SDK, not served): the token and
 * user id a Weibo sign-in returns.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String accessToken = "";
    private String uid = "";
    private String refreshToken = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /** Reads access_token, uid, refresh_token and expires_in (seconds) as the SDK's auth result has them. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setAccessToken(bundle.getString("access_token", ""));
        token.setUid(bundle.getString("uid", ""));
        token.setRefreshToken(bundle.getString("refresh_token", ""));
        String expiresIn = bundle.getString("expires_in");
        if (expiresIn != null) {
            try {
                token.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
            } catch (NumberFormatException ignored) {
            }
        }
        return token;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty()
                && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
