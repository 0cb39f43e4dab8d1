/*
 * Describes one selectable function-type item: an int icon value, a display name, a selection
 * flag, an index and an item type, filled through constructors or setters.
 */
package com.zensatix.smart.bean;

public class FunctionTypeBean {
    private int iconResouce;
    private String name;
    private boolean isSelect;
    private int index;
    /**
     * A plain int with no constants defined in this class, and the class places no limit on its
     * range.
     */
    private int itemType;

    public FunctionTypeBean() {
    }

    public int getIconResouce() {
        return iconResouce;
    }

    public int getIndex() {
        return index;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIconResouce(int iconResouce) {
        this.iconResouce = iconResouce;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter is named select while the field is isSelect, so the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }


    public FunctionTypeBean(int iconResouce, String name, boolean isSelect, int index, int itemType) {
        this.iconResouce = iconResouce;
        this.name = name;
        this.isSelect = isSelect;
        this.index = index;
        this.itemType = itemType;
    }

    /**
     * Same as the five-argument constructor, except that it leaves iconResouce at 0.
     */
    public FunctionTypeBean(String name, boolean isSelect, int index, int itemType) {
        this.name = name;
        this.isSelect = isSelect;
        this.index = index;
        this.itemType = itemType;
    }
}
