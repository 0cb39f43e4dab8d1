/*
 * Provides two connectivity checks. hasConnectedNetwork asks whether any network reports
 * CONNECTED. isNetworkAvailable accepts an active Wi-Fi network or an available mobile network,
 * and shows a toast when neither holds.
 */
package com.zensatix.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zensatix.smart.AppApplication;

public final class NetworkUtils {
    public static boolean hasConnectedNetwork(Context context) {
        boolean hasNetWork = false;
        if (context == null) {
            context = AppApplication.instance;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
        if (networkInfoArr != null) {
            // Stops at the first CONNECTED entry. A null or empty array gives false.
            for (int i = 0; i < networkInfoArr.length; i++) {
                if (networkInfoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                    hasNetWork = true;
                    break;
                }
            }
        }
        return hasNetWork;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as not on Wi-Fi.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isWifiConnectionStatus = false;
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifiConnectionStatus = true;
            }
        }
        // When not on Wi-Fi, the mobile network only needs to be available, not connected, to
        // return true. Example: if the active network is of another type and mobile is
        // unavailable, a toast shows and false is returned.
        if (!isWifiConnectionStatus) {
            ConnectivityManager connectivityManager1 = (ConnectivityManager) AppApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager1.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isAvailable = false;
            if (networkInfo != null)
                isAvailable = networkInfo.isAvailable();
            if (isAvailable) {
                return true;
            } else {
                ToastUtils.showToast("网络不给力哦！");
            }

        }
        return isWifiConnectionStatus;

    }
}
