/*
 * Carries a track id and whether the track is now collected (true) or removed (false). Both fields
 * are final, so every receiver of the event sees the same values.
 */
package com.zensatix.smart.bean;

/**
 * Bus event (code 1001): a track was added to or removed from the user's collection.
 */
public class CollectMusicBean {

    private final String id;
    private final boolean collect;

    public CollectMusicBean(String id, boolean collect) {
        this.id = id;
        this.collect = collect;
    }

    public String getId() {
        return id;
    }

    public boolean isCollect() {
        return collect;
    }
}
