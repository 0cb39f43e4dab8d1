/*
 * Stands in for com.sina.weibo.sdk.api.WeiboMultiMessage (Sina Weibo SDK, not served): what one share
 * sends.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
