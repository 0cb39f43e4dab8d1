/*
 * Immutable album page query whose constructor takes the album id, page number and page size as
 * strings. A caller converts numbers first; for example, page 1 with 20 songs per page is passed
 * as "1" and "20".
 */
package com.zensatix.smart.bean;

/**
 * Body of one page of an album's songs; page number and size are sent as strings.
 */
public class QueryAlbumMusicRequest {
    private String albumId;
    private String pageNo;
    private String pageSize;

    public QueryAlbumMusicRequest(String albumId, String pageNo, String pageSize) {
        this.albumId = albumId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }
}
