/*
 * Describes one message of a feedback thread. attachmentUrl, detailMessage and identityFlag have
 * only getters, so their values come from the server reply. createTime, type, photos and
 * problemDescriptionBean also have setters, which lets the client reshape a message for display
 * after it arrives.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a feedback question: text, attachments (';'-joined addresses), time (epoch ms as
 * text) and who wrote it (identityFlag 0 user, 1 after-sales). type, photos and
 * problemDescriptionBean are filled in by the client.
 */
public class FeedbackDetailBean {
    private String attachmentUrl;
    private String createTime;
    private String detailMessage;
    private int identityFlag;
    private int type;
    /**
     * Starts as an empty list rather than null, so getPhotos returns a non-null list unless
     * setPhotos is handed null.
     */
    private List<FeedbackPicBean> photos = new ArrayList<>();
    private ProblemDescriptionBean problemDescriptionBean;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime can be overwritten, so a caller may replace the server's epoch-millisecond text
     * with text of its own.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public int getIdentityFlag() {
        return identityFlag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FeedbackPicBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<FeedbackPicBean> photos) {
        this.photos = photos;
    }

    public ProblemDescriptionBean getProblemDescriptionBean() {
        return problemDescriptionBean;
    }

    public void setProblemDescriptionBean(ProblemDescriptionBean problemDescriptionBean) {
        this.problemDescriptionBean = problemDescriptionBean;
    }
}
