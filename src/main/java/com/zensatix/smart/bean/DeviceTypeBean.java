/*
 * Immutable pair of a model's display name and the int resource id of its picture, both fixed when
 * the object is built.
 */
package com.zensatix.smart.bean;

/**
 * One model on the add-device picker: its name and its picture.
 */
public class DeviceTypeBean {

    private final String name;
    private final int iconResource;

    public DeviceTypeBean(String name, int iconResource) {
        this.name = name;
        this.iconResource = iconResource;
    }

    public String getName() {
        return name;
    }

    public int getIconResource() {
        return iconResource;
    }
}
