/*
 * Carries one picture string with an optional width and height, set through constructors or
 * setters.
 */
package com.zensatix.smart.bean;

public class FeedbackPicBean {
    private String pic;
    private int width;
    private int height;

    public FeedbackPicBean() {
    }

    public int getHeight() {
        return height;
    }

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public FeedbackPicBean(String pic, int width, int height) {
        this.pic = pic;
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves width and height at 0, so code reading them cannot tell an unknown size from a zero
     * size.
     */
    public FeedbackPicBean(String pic){
        this.pic = pic;
    }
}
