/*
 * A serializable holder of bt_mac, userId, bt_time and isupload, shaped like BaseDbInfo plus
 * userId but not related to it by inheritance. Its fields are public, so they can be read and
 * written without the accessors.
 */
package com.zensatix.smart.bean.watch;

import java.io.Serializable;

public class BaseInfo implements Serializable
{
    /**
     * Fixed at 1L for Java serialization; changing it makes data written with the old value fail
     * to deserialize.
     */
    public static final long serialVersionUID = 1L;
    public String bt_mac;
    public String userId;
    public long bt_time;
    public int isupload;

    public String getBt_mac()
    {
        return bt_mac;
    }

    public long getBt_time()
    {
        return bt_time;
    }

    public int getIsupload()
    {
        return isupload;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setBt_mac(String bt_mac)
    {
        this.bt_mac = bt_mac;
    }

    public void setBt_time(long bt_time)
    {
        this.bt_time = bt_time;
    }

    public void setIsupload(int isupload)
    {
        this.isupload = isupload;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        // Prints bt_mac, bt_time and isupload only; userId does not appear in the text.
        return "BaseInfo{" +
                "bt_mac='" + bt_mac + '\'' +
                ", bt_time=" + bt_time +
                ", isupload=" + isupload +
                '}';
    }
}
