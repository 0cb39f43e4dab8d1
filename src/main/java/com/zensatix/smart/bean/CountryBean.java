/*
 * Keeps the region name final and only the select flag mutable. A picker can therefore move the
 * highlight between existing items with setSelect, without rebuilding them.
 */
package com.zensatix.smart.bean;

/**
 * A server region on the region picker and whether it is the one in use.
 */
public class CountryBean {

    private final String name;
    private boolean select;

    public CountryBean(String name, boolean select) {
        this.name = name;
        this.select = select;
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
}
