/*
 * Represents one selectable ANC mode row, where the name and the mode number are fixed and only
 * the selected flag changes.
 */
package com.zensatix.smart.bean;

/**
 * A noise-control mode on the ANC screen: its label, whether it is the current one, and the mode
 * number sent to the headset (1 ANC, 2 normal, 3 fully transparent).
 */
public class AncModeBean {

    private final String name;
    /**
     * The only mutable field. Nothing here keeps just one mode selected, so the screen must clear
     * the others itself.
     */
    private boolean select;
    private final int ancMode;

    public AncModeBean(String name, boolean select, int ancMode) {
        this.name = name;
        this.select = select;
        this.ancMode = ancMode;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAncMode() {
        return ancMode;
    }
}
