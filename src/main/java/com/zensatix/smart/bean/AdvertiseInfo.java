/*
 * Carries one splash advert's picture, link data and jump type between screens as a Parcelable.
 * The parcel constructor and writeToParcel must handle the six fields in the same order and types,
 * or values land in the wrong fields.
 */
package com.zensatix.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One splash advert. jumpType: 1 no link, 2/4 JD shop/item, 3/5 Taobao or Tmall shop/item,
 * 6 in-app article whose id is shopIdOrGoodsId.
 */
public class AdvertiseInfo implements Parcelable {
    public String id;
    public String adPic;
    public String jumpContent;
    public String jumpLink;
    public String shopIdOrGoodsId;
    public int jumpType;

    public AdvertiseInfo() {
    }

    /**
     * Reads back in exactly the write order: five strings, then the int jumpType.
     */
    protected AdvertiseInfo(Parcel in) {
        id = in.readString();
        adPic = in.readString();
        jumpContent = in.readString();
        jumpLink = in.readString();
        shopIdOrGoodsId = in.readString();
        jumpType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the parcel constructor at the same position.
        dest.writeString(id);
        dest.writeString(adPic);
        dest.writeString(jumpContent);
        dest.writeString(jumpLink);
        dest.writeString(shopIdOrGoodsId);
        dest.writeInt(jumpType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AdvertiseInfo> CREATOR = new Creator<AdvertiseInfo>() {
        @Override
        public AdvertiseInfo createFromParcel(Parcel in) {
            return new AdvertiseInfo(in);
        }

        @Override
        public AdvertiseInfo[] newArray(int size) {
            return new AdvertiseInfo[size];
        }
    };
}
