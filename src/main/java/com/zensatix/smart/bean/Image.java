/*
 * Immutable record of one gallery picture, Serializable so it can be written out with Java
 * serialization. Identity rests on the path alone: equals and hashCode both use only path. Two
 * objects for the same file therefore match even when their other fields differ.
 */
package com.zensatix.smart.bean;

import java.io.Serializable;

/**
 * One picture of the phone's gallery. Two images are equal when they have the same path.
 */
public class Image implements Serializable {

    private final String path;
    private final long time;
    private final String name;
    private final String mimeType;
    private final int width;
    private final int height;

    public Image(String path, long time, String name, String mimeType, int width, int height) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isGif() {
        // Counts a picture as a GIF when the MIME type is image/gif in any letter case or, failing
        // that, when the lowercased path ends in ".gif". For example, path "a/B.GIF" with a null
        // MIME type still counts as a GIF.
        return "image/gif".equalsIgnoreCase(mimeType) || (path != null && path.toLowerCase().endsWith(".gif"));
    }

    @Override
    public boolean equals(Object o) {
        // Compares only path: two images with the same path are equal even when name, time or size
        // differ. An image whose path is null is never equal to any image.
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone so the hash agrees with equals; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
