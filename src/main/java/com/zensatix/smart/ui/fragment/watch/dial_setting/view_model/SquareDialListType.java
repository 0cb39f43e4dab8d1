/*
 * Gson type token that lets the cached square dial list be parsed back into a List of
 * WatchFaceOnlineOneInfo.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import com.google.gson.reflect.TypeToken;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.List;

class SquareDialListType extends TypeToken<List<WatchFaceOnlineOneInfo>> {
    public SquareDialListType() {}
}
