/*
 * Holds one contact entry as a row of table sos_contact: a name, a phone number and sort letters,
 * plus three flags for selection, visibility and dragging. Values come in either through setters
 * after the empty constructor or all at once through the six-argument constructor.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("sos_contact")
public class SosContactBean extends BaseDbInfo {

    private String name;
    private String phoneNum;
    private String sortLetters;
    private boolean isSelect;
    private boolean isVisible;
    /**
     * Starts true, so an instance made with the empty constructor can be dragged until
     * setDragEnabled(false) is called; the other two flags start false.
     */
    private boolean isDragEnabled = true;

    public SosContactBean() {
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isDragEnabled() {
        return isDragEnabled;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDragEnabled(boolean dragEnabled) {
        isDragEnabled = dragEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Takes sortLetters before phoneNum, which differs from the field order; all three are
     * Strings, so swapped arguments still compile and silently store the number as sort letters.
     */
    public SosContactBean(String name, String sortLetters, String phoneNum, boolean isSelect, boolean isVisible, boolean isDragEnabled) {
        this.name = name;
        this.sortLetters = sortLetters;
        this.phoneNum = phoneNum;
        this.isSelect = isSelect;
        this.isVisible = isVisible;
        this.isDragEnabled = isDragEnabled;
    }
}
