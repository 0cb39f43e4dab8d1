/*
 * Represents one find-tab article passed between screens as a Parcelable. model stores a FindModel
 * as its ordinal, and getFindModel turns it back into the constant. Parcel reading and writing
 * must keep the same nine-field order.
 */
package com.zensatix.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of the find tab. model is the ordinal of its FindModel; snippet is the short text
 * a share shows.
 */
public class ArticleInfo implements Parcelable {
    public String id;
    public String title;
    public String coverPicture;
    public String contentLink;
    public String snippet;
    public int model;
    public int pageView;
    public long createTime;
    public long updateTime;

    /**
     * The article lists; a request sends the ordinal. The find tabs are numbered from 1.
     */
    public enum FindModel {
        /**
         * Order matters because the ordinal is what gets sent and stored. Here ALL is 0 and BANNER
         * is 3, so inserting or reordering constants changes what the stored numbers mean.
         */
        ALL, ALLWAY, EWM, BANNER
    }

    public static FindModel getFindModel(int ordinal) {
        // Indexes values() directly. For example, ordinal 2 gives EWM, and any value outside 0 to
        // 3 throws ArrayIndexOutOfBoundsException.
        return FindModel.values()[ordinal];
    }

    public ArticleInfo() {
    }

    /**
     * Must match writeToParcel: five strings, two ints, then two longs.
     */
    protected ArticleInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        coverPicture = in.readString();
        contentLink = in.readString();
        snippet = in.readString();
        model = in.readInt();
        pageView = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(coverPicture);
        dest.writeString(contentLink);
        dest.writeString(snippet);
        dest.writeInt(model);
        dest.writeInt(pageView);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };
}
