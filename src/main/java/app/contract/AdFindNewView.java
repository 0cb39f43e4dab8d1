/*
 * Single callback that delivers one loaded ArticleInfo to the view.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.bean.ArticleInfo;

public interface AdFindNewView extends PagingCallbacks {
    void onArticleLoaded(ArticleInfo articleInfo);
}
