/*
 * Getter-only reply; avatar reads null when the reply has no such field.
 */
package com.zensatix.smart.bean;

/**
 * Reply of a profile update: the address of the user's avatar.
 */
public class UpdatePersonInfoBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
