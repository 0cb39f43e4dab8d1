/*
 * Holds a sound effect's fixed name and a mutable selected flag. The effect list can therefore
 * move the current choice with setSelected without rebuilding its entries.
 */
package com.zensatix.smart.bean;

/**
 * A sound effect of the RW40 speaker and whether it is the current one.
 */
public class RW40SoundEffectBean {

    private final String name;
    private boolean selected;

    public RW40SoundEffectBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
