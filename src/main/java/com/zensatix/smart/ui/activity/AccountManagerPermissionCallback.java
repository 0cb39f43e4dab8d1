/*
 * When the permission is granted, this callback opens the account screen's image picker. A denial
 * does nothing and shows no message.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

public final class AccountManagerPermissionCallback implements PermissionUtils.PermissionCallback {
    public final AccountManagerActivity activity;

    public AccountManagerPermissionCallback(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final void onGranted() {
        this.activity.launchImagePicker();
    }
}
