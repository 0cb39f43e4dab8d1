/*
 * Bundles the add-photo grid's settings as public final fields that are read directly. Only width
 * can change, and it is left for the view to fill in after it measures itself.
 */
package com.zensatix.smart.bean;

/**
 * Settings of an add-photo grid (AddPhotoView attributes): edit mode, how many photos may be
 * added, the delete and add icons, the grid's item count across, the spacing, and the measured
 * width (0 until the view is first measured).
 */
public class ImageInfo {
    public final boolean isEdit;
    public final int maxCount;
    public final int deleteIcon;
    public final int addIcon;
    public final int itemCount;
    public final float margin;
    public final float verticalMargin;
    /**
     * An int field that defaults to 0, so any item size worked out from it before measurement
     * comes out as 0.
     */
    public int width;

    public ImageInfo(boolean isEdit, int maxCount, int deleteIcon, int addIcon, int itemCount, float margin,
                     float verticalMargin) {
        this.isEdit = isEdit;
        this.maxCount = maxCount;
        this.deleteIcon = deleteIcon;
        this.addIcon = addIcon;
        this.itemCount = itemCount;
        this.margin = margin;
        this.verticalMargin = verticalMargin;
    }
}
