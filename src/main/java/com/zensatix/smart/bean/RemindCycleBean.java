/*
 * Represents one day in a reminder's repeat cycle: a weekNumber label kept as a String, and
 * whether that day is selected.
 */
package com.zensatix.smart.bean;

public class RemindCycleBean {
    private String weekNumber;
    /**
     * Read through isSelect() and written through setSelect().
     */
    private boolean isSelect;

    public RemindCycleBean() {
    }

    public RemindCycleBean(String weekNumber, boolean isSelect) {
        this.weekNumber = weekNumber;
        this.isSelect = isSelect;
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }
}
