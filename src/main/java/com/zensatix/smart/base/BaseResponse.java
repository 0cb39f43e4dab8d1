/*
 * Holds one API reply's code, message and typed payload, readable only through getters. With no
 * setters or constructor, the fields can be filled only by code that writes them directly, such as
 * a reflective JSON parser.
 */
package com.zensatix.smart.base;

/**
 * The envelope of every reply of the API: {"code":0,"msg":"…","data":…}. Code 0 is success; the
 * client itself handles 101701 (token expired), 101702/101703 (forced logout), 102029 (empty music
 * list) and 102034 (feedback question closed).
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
