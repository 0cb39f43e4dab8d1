package com.zensatix.smart.ui.activity;

import com.zensatix.smart.bean.MusicBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 音乐列表
 */
class MusicBeanListTypeToken extends TypeToken<List<MusicBean>> {
}
