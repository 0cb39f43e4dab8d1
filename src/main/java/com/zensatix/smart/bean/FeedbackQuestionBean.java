/*
 * Models one feedback question and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes ten fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR hands the Parcel to that constructor. Adding, removing or
 * reordering a field means changing both methods in the same way, or every later value is read
 * into the wrong field.
 */
package com.zensatix.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedbackQuestionBean implements Parcelable {

    /**
     * The Android framework looks up this static CREATOR to rebuild instances, while newArray only
     * allocates an array of null slots.
     */
    public static final Creator<FeedbackQuestionBean> CREATOR = new Creator<FeedbackQuestionBean>() {
        @Override
        public FeedbackQuestionBean createFromParcel(Parcel in) {
            return new FeedbackQuestionBean(in);
        }

        @Override
        public FeedbackQuestionBean[] newArray(int size) {
            return new FeedbackQuestionBean[size];
        }
    };
    private String createTime;
    private String functionMessage;
    private String functionType;
    private long id;
    private long readFlag;
    private String series;
    private long status;
    private String updateTime;
    /**
     * This is UI selection state, yet it is still parceled, so a rebuilt copy keeps its selected
     * flag.
     */
    private boolean selected;
    private List<String> photos;

    public FeedbackQuestionBean() {
    }

    public FeedbackQuestionBean(Parcel in) {
        createTime = in.readString();
        functionMessage = in.readString();
        functionType = in.readString();
        id = in.readLong();
        readFlag = in.readLong();
        series = in.readString();
        status = in.readLong();
        updateTime = in.readString();
        // The flag travels as the single byte written by writeToParcel: true becomes 1 and false
        // becomes 0, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        // Pairs with writeStringList, so a null photos list is written as a null marker and comes
        // back null rather than empty.
        photos = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFunctionMessage() {
        return functionMessage;
    }

    public String getFunctionType() {
        return functionType;
    }

    public long getId() {
        return id;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public long getReadFlag() {
        return readFlag;
    }

    public String getSeries() {
        return series;
    }

    public long getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFunctionMessage(String functionMessage) {
        this.functionMessage = functionMessage;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setReadFlag(long readFlag) {
        this.readFlag = readFlag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(functionMessage);
        dest.writeString(functionType);
        dest.writeLong(id);
        dest.writeLong(readFlag);
        dest.writeString(series);
        dest.writeLong(status);
        dest.writeString(updateTime);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeStringList(photos);
    }
}
