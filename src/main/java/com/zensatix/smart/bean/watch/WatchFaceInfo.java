/*
 * Holds one entry as a row of table watch_face, with a user id, resource and preview strings, an
 * int shape and a selected flag; the accessors only store and return them.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

//表盘信息
@DbTable("watch_face")
public class WatchFaceInfo extends BaseDbInfo {
    private String userId;
    private String resource;
    private String preview;
    private int shape;
    /**
     * Defaults to false; nothing here clears other entries when one is set to true, so callers
     * that need a single selection must enforce it themselves.
     */
    private boolean selected;

    public String getPreview() {
        return preview;
    }

    public String getResource() {
        return resource;
    }

    public int getShape() {
        return shape;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
