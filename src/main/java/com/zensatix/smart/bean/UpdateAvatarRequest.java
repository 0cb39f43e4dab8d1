package com.zensatix.smart.bean;

import zc.ActivityHolder;
import zc.RequestBody;

/**
 * Groups the pieces of a multipart upload. The file part is stored under requestBody, though the
 * constructor calls it filebody.
 */
public class UpdateAvatarRequest {
    private RequestBody loginType;
    private RequestBody userId;
    private ActivityHolder.MultipartPart requestBody;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public UpdateAvatarRequest(RequestBody loginType, RequestBody userId, ActivityHolder.MultipartPart filebody) {
        this.loginType = loginType;
        this.userId = userId;
        this.requestBody = filebody;
    }

    public RequestBody getLoginType() {
        return loginType;
    }

    public ActivityHolder.MultipartPart getRequestBody() {
        return requestBody;
    }

    public RequestBody getUserId() {
        return userId;
    }

    public void setLoginType(RequestBody loginType) {
        this.loginType = loginType;
    }

    public void setRequestBody(ActivityHolder.MultipartPart requestBody) {
        this.requestBody = requestBody;
    }

    public void setUserId(RequestBody userId) {
        this.userId = userId;
    }
}
