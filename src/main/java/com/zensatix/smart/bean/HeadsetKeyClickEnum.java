/*
 * Exactly two values: the double-click gesture and the long-press gesture.
 */
package com.zensatix.smart.bean;

/**
 * The earbud key gesture a custom-key change applies to.
 */
public enum HeadsetKeyClickEnum {
    CUSTOM_KEY_DOUBLE_CLICK,
    CUSTOM_KEY_LONG_PRESS
}
