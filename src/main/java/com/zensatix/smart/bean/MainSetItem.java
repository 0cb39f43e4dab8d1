/*
 * Describes one entry of a settings list: a name, an int resource id and an ancMode value. The
 * two-argument constructor leaves ancMode at 0.
 */
package com.zensatix.smart.bean;

public class MainSetItem {
    private int ancMode;
    private String name;
    private int resouceId;

    public MainSetItem() {
    }

    /**
     * Leaves ancMode at its default of 0; use the three-argument form when the entry needs a mode.
     */
    public MainSetItem(int resouceId, String name) {
        this.resouceId = resouceId;
        this.name = name;
    }

    public MainSetItem(int resouceId, String name, int ancMode) {
        this.resouceId = resouceId;
        this.name = name;
        this.ancMode = ancMode;
    }

    public int getAncMode() {
        return ancMode;
    }

    public String getName() {
        return name;
    }

    public int getResouceId() {
        return resouceId;
    }

    public void setAncMode(int ancMode) {
        this.ancMode = ancMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResouceId(int resouceId) {
        this.resouceId = resouceId;
    }
}
