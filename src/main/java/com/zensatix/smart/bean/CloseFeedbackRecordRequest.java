/*
 * Wraps the one question id of the question to close. Nothing checks it, so a null id stays null.
 */
package com.zensatix.smart.bean;

/**
 * Body of closing a feedback question.
 */
public class CloseFeedbackRecordRequest {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
