/*
 * Holds an album's id and its two names; nothing here chooses between the Chinese and English
 * name.
 */
package com.zensatix.smart.bean;

/**
 * An album's id with its Chinese and English names.
 */
public class AlbumNameBean {
    private String enAlbumName;
    private String albumName;
    private String id;

    public AlbumNameBean(String enAlbumName, String albumName, String id) {
        this.enAlbumName = enAlbumName;
        this.albumName = albumName;
        this.id = id;
    }

    public String getEnAlbumName() {
        return enAlbumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getId() {
        return id;
    }
}
