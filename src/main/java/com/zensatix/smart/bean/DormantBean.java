/*
 * Name and minutes have no setters, so they stay as the constructor set them. Only the isSelect
 * flag changes, through setSelect, to mark the chosen option; for example, the "never" choice
 * carries 255.
 */
package com.zensatix.smart.bean;

/**
 * One auto-sleep choice of the earbuds: its label and the minutes the earbuds are sent (255 =
 * never).
 */
public class DormantBean {
    private String name;
    private int minutes;
    private boolean isSelect;

    public DormantBean(String name, int minutes, boolean isSelect) {
        this.name = name;
        this.minutes = minutes;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
