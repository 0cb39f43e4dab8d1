/*
 * Describes one feedback question: when it was created, its message text, the attached photos, its
 * id and its status. It has only the default constructor, so every field starts as null or 0 until
 * a setter or a deserializer fills it.
 */
package com.zensatix.smart.bean;

import java.util.List;

public class ProblemDescriptionBean {

    private String createTime;
    private String functionMessage;
    /**
     * Stays null until set, so callers must handle a null list as well as an empty one.
     */
    private List<FeedbackPicBean> photos;
    private long questionId;
    /**
     * A long status code; the values it can take are not defined in this class.
     */
    private long status;

    public String getCreateTime() {
        return createTime;
    }

    public String getFunctionMessage() {
        return functionMessage;
    }

    public List<FeedbackPicBean> getPhotos() {
        return photos;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFunctionMessage(String functionMessage) {
        this.functionMessage = functionMessage;
    }

    /**
     * Stores the given list reference as it is, so later changes made by the caller show up in
     * this bean.
     */
    public void setPhotos(List<FeedbackPicBean> photos) {
        this.photos = photos;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
