/*
 * Captures the generic type List<AlbumNameBean> so Gson can deserialize JSON into that list.
 */
package com.zensatix.smart.ui.fragment;

import com.zensatix.smart.bean.AlbumNameBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AlbumNameListType extends TypeToken<List<AlbumNameBean>> {
    public AlbumNameListType() {
    }
}
