/*
 * Pairs a sound type string with a selected flag, which is false after the no-argument constructor
 * and otherwise comes from the two-argument constructor or setSelect.
 */
package com.zensatix.smart.bean;

public class SoundBean {
    public SoundBean() {
    }

    public SoundBean(String soundType, boolean isSelect) {
        this.soundType = soundType;
        this.isSelect = isSelect;
    }

    private String soundType;
    private boolean isSelect;

    public String getSoundType() {
        return soundType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSoundType(String soundType) {
        this.soundType = soundType;
    }
}
