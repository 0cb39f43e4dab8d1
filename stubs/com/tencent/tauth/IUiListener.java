/*
 * Stands in for com.tencent.tauth.IUiListener (Tencent QQ Open SDK, not served): the result of a QQ
 * sign-in or share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
