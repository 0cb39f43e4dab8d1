package com.zensatix.smart.bean;

import java.util.List;

import zc.Multipart;
import zc.RequestBody;

/**
 * Feedback reply payload. The message and questionId are held as RequestBody values and the
 * attachments as a list of MultipartPart, so callers build those parts before setting them.
 */
public class ReplyFeedbackRequest {
    private RequestBody detailMessage;
    /**
     * Despite its name, this field holds the attachment parts, not a request body.
     */
    private List<Multipart.MultipartPart> requestBody;
    private RequestBody questionId;

    public RequestBody getDetailMessage() {
        return detailMessage;
    }

    public List<Multipart.MultipartPart> getRequestBody() {
        return requestBody;
    }

    public RequestBody getQuestionId() {
        return questionId;
    }

    public void setDetailMessage(RequestBody detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setRequestBody(List<Multipart.MultipartPart> requestBody) {
        this.requestBody = requestBody;
    }

    public void setQuestionId(RequestBody questionId) {
        this.questionId = questionId;
    }
}
