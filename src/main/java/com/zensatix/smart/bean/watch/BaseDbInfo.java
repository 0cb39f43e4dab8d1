/*
 * Holds the fields that the DbTable-tagged record classes such as ContactBean, DeviceInfo and the
 * heart-rate, oxygen and sleep records inherit: a bt_mac String, a long bt_time and an int upload,
 * all serializable.
 */
package com.zensatix.smart.bean.watch;

import java.io.Serializable;

public class BaseDbInfo implements Serializable
{
    private String bt_mac;
    private long bt_time;
    private int upload;

    public String getBt_mac()
    {
        return bt_mac;
    }

    public long getBt_time()
    {
        return bt_time;
    }

    public int getUpload()
    {
        return upload;
    }

    public void setBt_mac(String bt_mac)
    {
        this.bt_mac = bt_mac;
    }

    public void setBt_time(long bt_time)
    {
        this.bt_time = bt_time;
    }

    public void setUpload(int upload)
    {
        this.upload = upload;
    }
}
