/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a custom watch face (background bitmap and its description).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.watchface.bean;

import android.graphics.Bitmap;

public class WatchFaceCustomInfo {
    private String id;
    private int type;
    private String dpi;
    private String file;
    private String folderDial;
    private String note;
    private String createtime;
    private int pathStatus;
    /** Not part of the description's JSON: the app keeps the picture in a file of its own. */
    private transient Bitmap bitmap;

    public WatchFaceCustomInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFolderDial() {
        return folderDial;
    }

    public void setFolderDial(String folderDial) {
        this.folderDial = folderDial;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getPathStatus() {
        return pathStatus;
    }

    public void setPathStatus(int pathStatus) {
        this.pathStatus = pathStatus;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
