/*
 * Bundles three OkHttp RequestBody parts, for login type, user id and nickname, into one object
 * built through a single constructor. The holder neither creates nor reads the bodies, so the
 * caller must build each one before passing it in.
 */
package com.zensatix.smart.bean.watch;

import okhttp3.RequestBody;

public class UpdateNickNameRequest {
    private RequestBody loginType;
    private RequestBody userId;
    private RequestBody nickname;

    public UpdateNickNameRequest(RequestBody loginType, RequestBody userId, RequestBody nickname) {
        this.loginType = loginType;
        this.userId = userId;
        this.nickname = nickname;
    }

    public RequestBody getLoginType() {
        return loginType;
    }

    public RequestBody getNickname() {
        return nickname;
    }

    public RequestBody getUserId() {
        return userId;
    }

    public void setLoginType(RequestBody loginType) {
        this.loginType = loginType;
    }

    public void setNickname(RequestBody nickname) {
        this.nickname = nickname;
    }

    public void setUserId(RequestBody userId) {
        this.userId = userId;
    }
}
