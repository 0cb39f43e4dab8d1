/*
 * Holds one feedback question's summary fields alongside its list of FeedbackDetailBean entries,
 * with a no-argument constructor and a getter/setter pair per field and no logic, validation or
 * defaults beyond Java's own. Each getter returns the stored reference itself, so a caller that
 * changes the returned list changes this object's list too.
 */
package com.zensatix.smart.bean;

import java.util.List;

public class FeedbackDetailWrapBean {
    private String            createTime;
    /**
     * Null until setFeedbackDetailDTOList is called, since nothing here creates an empty list, so
     * callers iterating it must check for null first.
     */
    private List<FeedbackDetailBean> feedbackDetailDTOList;
    /**
     * A boxed Long, unlike the primitive long fields below, so it stays null when never set, and
     * unboxing that null into a long throws NullPointerException.
     */
    private Long              firstDetailCreateTime;
    /**
     * The three photo fields are single Strings, not lists, and each is set and read on its own.
     */
    private String            functionFirstErrorPhotos;
    private String            functionMessage;
    private String            functionSecondErrorPhotos;
    private String            functionThirdlyErrorPhotos;
    /**
     * Primitive longs default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private long              questionId;
    private long              status;
    private long              totalCount;

    public FeedbackDetailWrapBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<FeedbackDetailBean> getFeedbackDetailDTOList() {
        return feedbackDetailDTOList;
    }

    public Long getFirstDetailCreateTime() {
        return firstDetailCreateTime;
    }

    public String getFunctionFirstErrorPhotos() {
        return functionFirstErrorPhotos;
    }

    public String getFunctionMessage() {
        return functionMessage;
    }

    public String getFunctionSecondErrorPhotos() {
        return functionSecondErrorPhotos;
    }

    public String getFunctionThirdlyErrorPhotos() {
        return functionThirdlyErrorPhotos;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getStatus() {
        return status;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeedbackDetailDTOList(List<FeedbackDetailBean> feedbackDetailDTOList) {
        this.feedbackDetailDTOList = feedbackDetailDTOList;
    }

    public void setFirstDetailCreateTime(Long firstDetailCreateTime) {
        this.firstDetailCreateTime = firstDetailCreateTime;
    }

    public void setFunctionFirstErrorPhotos(String functionFirstErrorPhotos) {
        this.functionFirstErrorPhotos = functionFirstErrorPhotos;
    }

    public void setFunctionMessage(String functionMessage) {
        this.functionMessage = functionMessage;
    }

    public void setFunctionSecondErrorPhotos(String functionSecondErrorPhotos) {
        this.functionSecondErrorPhotos = functionSecondErrorPhotos;
    }

    public void setFunctionThirdlyErrorPhotos(String functionThirdlyErrorPhotos) {
        this.functionThirdlyErrorPhotos = functionThirdlyErrorPhotos;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

}
