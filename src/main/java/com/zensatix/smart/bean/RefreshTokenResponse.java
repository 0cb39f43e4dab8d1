/*
 * Getter-only reply holding the new access and refresh tokens; a token missing from the reply
 * reads null.
 */
package com.zensatix.smart.bean;

/**
 * Reply of the token refresh: the new access and refresh tokens.
 */
public class RefreshTokenResponse {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
