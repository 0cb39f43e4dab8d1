/*
 * Holds one page of the user's devices, as MyDeviceBean records, together with pageNum, pageSize,
 * totalPages and totalSize. These paging names differ from the current, size, pages and total
 * fields used by the music responses, so each kind of response needs its own paging code.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

public class QueryDeviceResponse {
    private int pageNum;
    private int pageSize;
    private int totalPages;
    private int totalSize;
    /**
     * Unlike the music responses, the list here is exposed under its own name through getRecords
     * and setRecords.
     */
    private ArrayList<MyDeviceBean> records;

    public QueryDeviceResponse() {
    }

    public QueryDeviceResponse(int pageNum, int pageSize, int totalPages, int totalSize, ArrayList<MyDeviceBean> records) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.totalPages = totalPages;
        this.totalSize = totalSize;
        this.records = records;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public ArrayList<MyDeviceBean> getRecords() {
        return records;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(ArrayList<MyDeviceBean> records) {
        this.records = records;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
