/*
 * Keeps the shown name fixed and the select flag mutable. One list can then mark a different entry
 * as current by flipping flags with setSelect, without building new entries.
 */
package com.zensatix.smart.bean;

/**
 * One choice of a language list (app language or watch language): its shown name and whether it
 * is the current choice.
 */
public class LanguageBean {
    private final String name;
    private boolean select;

    public LanguageBean(String name, boolean select) {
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
