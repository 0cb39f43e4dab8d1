/*
 * Stands in for com.sina.weibo.sdk.api.TextObject (Sina Weibo SDK, not served): shared text.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
