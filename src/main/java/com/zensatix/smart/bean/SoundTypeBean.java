/*
 * Describes one sound type entry by name, selected flag and integer index; the no-argument
 * constructor leaves name null, the flag false and the index 0, and each setter replaces one
 * field.
 */
package com.zensatix.smart.bean;

public class SoundTypeBean {
    public SoundTypeBean() {
    }

    public SoundTypeBean(String name, boolean isSelect, int index) {
        this.name = name;
        this.isSelect = isSelect;
        this.index = index;
    }

    private String name;
    private boolean isSelect;
    private int index;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
