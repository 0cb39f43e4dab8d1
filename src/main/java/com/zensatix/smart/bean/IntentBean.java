/*
 * Bundles an id, a list position, reply text and an Android View into one object. It has only the
 * implicit no-argument constructor, so every field starts at 0 or null until set.
 */
package com.zensatix.smart.bean;

import android.view.View;

public class IntentBean {
    private int id;
    private int position;
    private String replyContent;
    private View view;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public View getView() {
        return view;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setView(View view) {
        this.view = view;
    }

}
