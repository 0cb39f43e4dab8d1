/*
 * Mutable statistic row filled through setters. value is an int, so a statistic holds whole
 * numbers only. visible holds a View visibility constant rather than a boolean.
 */
package com.zensatix.smart.bean.watch;

/**
 * One statistic of the heart-rate day screen (resting, average, minimum, maximum): its title,
 * value, and whether it is shown (View.VISIBLE or View.GONE).
 */
public class HrDetailStaInfo {
    private String title;
    private int value;
    private int visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
