/*
 * Stores the song id and the collect flag as the strings the constructor receives. The type string
 * is not checked here, so any value passes through unchanged.
 */
package com.zensatix.smart.bean;

/**
 * Body of (un)collecting a song: its id and "1" to collect or "0" to drop it.
 */
public class CollectMusicRequest {
    private String musicId;
    private String type;

    public CollectMusicRequest(String musicId, String type) {
        this.musicId = musicId;
        this.type = type;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getType() {
        return type;
    }
}
