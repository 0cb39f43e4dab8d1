/*
 * Describes one music track: its album id, file type, id, Chinese and English name and label,
 * picture location, size, URL, a collected flag and a progress value. It implements Serializable
 * and declares no serialVersionUID, so the JVM derives the id from the class shape. Adding,
 * removing or retyping a field therefore breaks deserializing data saved from the old shape.
 */
package com.zensatix.smart.bean;

import java.io.Serializable;

public class MusicBean implements Serializable {
    private String albumId;
    private String fileType;
    private String id;
    private String musicName;
    /**
     * Paired with enMusicLabel; the two are separate fields, and nothing here picks one of them by
     * language.
     */
    private String musicLabel;
    private String enMusicName;
    private String enMusicLabel;
    private String pictureLocation;
    /**
     * Holds an int, so sizes above Integer.MAX_VALUE cannot be stored.
     */
    private int size;
    private String url;
    private boolean isCollected;
    private int progress;

    public MusicBean() {
    }

    /**
     * The last two parameters come in the order progress, isCollected, which differs from the
     * field order, so check positions when adding arguments.
     */
    public MusicBean(String albumId, String fileType, String id, String musicName, String musicLabel, String enMusicName, String enMusicLabel, String pictureLocation, int size, String url, int progress, boolean isCollected) {
        this.albumId = albumId;
        this.fileType = fileType;
        this.id = id;
        this.musicName = musicName;
        this.musicLabel = musicLabel;
        this.enMusicName = enMusicName;
        this.enMusicLabel = enMusicLabel;
        this.pictureLocation = pictureLocation;
        this.size = size;
        this.url = url;
        this.progress = progress;
        this.isCollected = isCollected;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getEnMusicLabel() {
        return enMusicLabel;
    }

    public String getEnMusicName() {
        return enMusicName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getMusicLabel() {
        return musicLabel;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getPictureLocation() {
        return pictureLocation;
    }

    public int getProgress() {
        return progress;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Follows the JavaBean boolean pattern: the property is "collected", read through
     * isCollected() and written through setCollected().
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setEnMusicLabel(String enMusicLabel) {
        this.enMusicLabel = enMusicLabel;
    }

    public void setEnMusicName(String enMusicName) {
        this.enMusicName = enMusicName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMusicLabel(String musicLabel) {
        this.musicLabel = musicLabel;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPictureLocation(String pictureLocation) {
        this.pictureLocation = pictureLocation;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
