package com.zensatix.smart.bean;

import java.util.ArrayList;

/**
 * Holds one page of the user's collected tracks, with the same fields as
 * QueryAlbumMoreMusicResponse: current, pages, size, total, searchCount and records. Code written
 * for one type can be copied to the other, but they share no common type.
 */
public class QueryCollectedMusicResponse {
    private int current;
    private int pages;
    private int size;
    private int total;
    private boolean searchCount;
    /**
     * The field is named records, but its accessors are getMusicList and setMusicList.
     */
    private ArrayList<MusicBean> records;

    public QueryCollectedMusicResponse() {
    }

    public QueryCollectedMusicResponse(int current, int pages, int size, int total, boolean searchCount, ArrayList<MusicBean> records) {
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
     * Returns the stored list reference, or null if none was set.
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
