/*
 * Holds one choice in a power-off time list: a time label and whether it is selected.
 */
package com.zensatix.smart.bean;

public class PoweroffBean {
    private String time;
    /**
     * Read through isSelected() and written through setSelected(), following the JavaBean boolean
     * pattern.
     */
    private boolean isSelected;

    public PoweroffBean() {
    }

    public PoweroffBean(String time, boolean isSelected) {
        this.time = time;
        this.isSelected = isSelected;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
