/*
 * Gson TypeToken subclass that captures the generic List<ArticleInfo> type for deserialization.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.bean.ArticleInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleInfoListType extends TypeToken<List<ArticleInfo>> {
}
