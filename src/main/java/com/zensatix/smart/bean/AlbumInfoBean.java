/*
 * Holds one parsed page of the all-songs list, where total counts every song and records holds
 * only this page's songs.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

/**
 * One page of all songs: the total count and the songs of the page.
 */
public class AlbumInfoBean {
    private int total;
    private ArrayList<MusicBean> records;

    public int getTotal() {
        return total;
    }

    public ArrayList<MusicBean> getRecords() {
        return records;
    }
}
