/*
 * Carries the paging request for the music listing: a page number, a page size and a type. All
 * three are Strings, so numbers must be converted to text by the caller.
 */
package com.zensatix.smart.bean;

public class QueryAllMusicRequest {
    private String pageNo;
    private String pageSize;
    private String type;

    public QueryAllMusicRequest() {
    }

    /**
     * Takes the arguments in the order pageNo, pageSize, type; since all three are Strings, a
     * swapped pair compiles without error.
     */
    public QueryAllMusicRequest(String pageNo, String pageSize, String type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
