/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the song information pushed to the watch.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class MusicPushInfo {
    private int playStatus;
    private String songName;
    private int volumePer;

    public MusicPushInfo() {
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public int getVolumePer() {
        return volumePer;
    }

    public void setVolumePer(int volumePer) {
        this.volumePer = volumePer;
    }
}
