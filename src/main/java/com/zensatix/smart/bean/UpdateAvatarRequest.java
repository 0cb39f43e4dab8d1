/*
 * Bundles the pieces of an OkHttp multipart upload: two RequestBody values for login type and user
 * id, plus one MultipartBody.Part carrying the file.
 */
package com.zensatix.smart.bean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateAvatarRequest {
    private RequestBody loginType;
    private RequestBody userId;
    private MultipartBody.Part requestBody;

    public UpdateAvatarRequest(RequestBody loginType, RequestBody userId, MultipartBody.Part filebody) {
        this.loginType = loginType;
        this.userId = userId;
        // The filebody argument is stored in the field named requestBody, which getRequestBody and
        // setRequestBody read and replace.
        this.requestBody = filebody;
    }

    public RequestBody getLoginType() {
        return loginType;
    }

    public MultipartBody.Part getRequestBody() {
        return requestBody;
    }

    public RequestBody getUserId() {
        return userId;
    }

    public void setLoginType(RequestBody loginType) {
        this.loginType = loginType;
    }

    public void setRequestBody(MultipartBody.Part requestBody) {
        this.requestBody = requestBody;
    }

    public void setUserId(RequestBody userId) {
        this.userId = userId;
    }
}
