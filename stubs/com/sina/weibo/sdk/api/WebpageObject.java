/*
 * Stands in for com.sina.weibo.sdk.api.WebpageObject (Sina Weibo SDK, not served): a shared web page.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;

    public void setThumbImage(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
