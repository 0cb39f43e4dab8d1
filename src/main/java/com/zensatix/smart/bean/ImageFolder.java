/*
 * Names one folder and keeps its pictures in the order addImage is called. The list is created
 * once and never replaced, and getImages hands out that live list, so changes made through it
 * change the folder.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

/**
 * A gallery folder (or "all pictures") with its images, newest first.
 */
public class ImageFolder {

    private final String name;
    private final ArrayList<Image> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        images.add(image);
    }
}
