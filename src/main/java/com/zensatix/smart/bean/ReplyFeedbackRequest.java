/*
 * Groups the parts of a multipart feedback reply for OkHttp. It holds the detail message and
 * question id as RequestBody values and the uploaded files as a list of MultipartBody.Part.
 * Callers build the bodies and parts before setting them, because this class does no encoding of
 * its own.
 */
package com.zensatix.smart.bean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReplyFeedbackRequest {
    private RequestBody detailMessage;
    /**
     * Despite its name, this field holds a list of multipart parts, not a single RequestBody.
     */
    private List<MultipartBody.Part> requestBody;
    private RequestBody questionId;

    public RequestBody getDetailMessage() {
        return detailMessage;
    }

    public List<MultipartBody.Part> getRequestBody() {
        return requestBody;
    }

    public RequestBody getQuestionId() {
        return questionId;
    }

    public void setDetailMessage(RequestBody detailMessage) {
        this.detailMessage = detailMessage;
    }

    /**
     * Stores the given list reference as it is; the class makes no copy and does not check for
     * null.
     */
    public void setRequestBody(List<MultipartBody.Part> requestBody) {
        this.requestBody = requestBody;
    }

    public void setQuestionId(RequestBody questionId) {
        this.questionId = questionId;
    }
}
