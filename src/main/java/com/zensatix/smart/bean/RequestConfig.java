/*
 * Carries the selector request as public mutable fields, Serializable so the whole config travels
 * under one key. By default the camera tile and preview are allowed, only one choice (isSingle) is
 * off, and maxSelectCount is 0, which means no limit. selected stays null until a caller gives it
 * the earlier paths.
 */
package com.zensatix.smart.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the image selector is asked for, passed to it under "key_config".
 */
public class RequestConfig implements Serializable {
    /** Offer the camera tile first in the grid. */
    public boolean useCamera = true;
    /** Open the camera at once instead of the gallery. */
    public boolean onlyTakePhoto;
    public boolean isSingle;
    public boolean canPreview = true;
    /** Largest number of pictures to pick; 0 means no limit. */
    public int maxSelectCount;
    public boolean isShowVideo;
    /** Paths picked before, shown as selected. */
    public ArrayList<String> selected;
    /** 0 = pictures. */
    public int fileType;
    public int requestCode;
}
