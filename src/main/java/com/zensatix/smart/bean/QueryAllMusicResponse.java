/*
 * Pairs a single AlbumInfoBean named musicAllVO with a list of AlbumNameBean entries named
 * albumAll. Either one can be null when built with the no-arg constructor.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

public class QueryAllMusicResponse {
    private AlbumInfoBean musicAllVO;
    private ArrayList<AlbumNameBean> albumAll;

    public QueryAllMusicResponse() {
    }

    public QueryAllMusicResponse(AlbumInfoBean musicAllVO, ArrayList<AlbumNameBean> albumAll) {
        this.musicAllVO = musicAllVO;
        this.albumAll = albumAll;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through the result change this
     * response.
     */
    public ArrayList<AlbumNameBean> getAlbumAll() {
        return albumAll;
    }

    public AlbumInfoBean getMusicAllVO() {
        return musicAllVO;
    }

    public void setAlbumAll(ArrayList<AlbumNameBean> albumAll) {
        this.albumAll = albumAll;
    }

    public void setMusicAllVO(AlbumInfoBean musicAllVO) {
        this.musicAllVO = musicAllVO;
    }
}
