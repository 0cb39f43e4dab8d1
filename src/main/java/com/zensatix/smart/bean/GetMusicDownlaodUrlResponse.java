/*
 * Reply with only getters: id and downloadUrl come from the server response and read null when the
 * reply leaves them out.
 */
package com.zensatix.smart.bean;

/**
 * Reply of the song download request: the song id and the address of its file.
 */
public class GetMusicDownlaodUrlResponse {
    private String id;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
