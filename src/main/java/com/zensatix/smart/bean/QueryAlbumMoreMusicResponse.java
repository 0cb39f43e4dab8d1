/*
 * Holds one page of tracks from an album listing: the current page, the page count, the page size,
 * the total count, a searchCount flag and the records on this page. It has the same shape as
 * QueryCollectedMusicResponse.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

public class QueryAlbumMoreMusicResponse {
    private int current;
    private int pages;
    private int size;
    private int total;
    private boolean searchCount;
    /**
     * The field is named records, but its accessors are getMusicList and setMusicList, so a search
     * for either name finds only half of the uses.
     */
    private ArrayList<MusicBean> records;

    public QueryAlbumMoreMusicResponse() {
    }

    public QueryAlbumMoreMusicResponse(int current, int pages, int size, int total, boolean searchCount, ArrayList<MusicBean> records) {
        this.current = current;
        this.pages = pages;
        this.size = size;
        this.total = total;
        this.searchCount = searchCount;
        this.records = records;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this response; it
     * is null if the field was never set.
     */
    public ArrayList<MusicBean> getMusicList() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMusicList(ArrayList<MusicBean> musicList) {
        this.records = musicList;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
