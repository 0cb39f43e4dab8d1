/*
 * Callbacks for the find tab: articles delivered as a list, and switches between content and
 * network-error states.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.bean.ArticleInfo;

import java.util.List;

public interface FindTabView extends PagingCallbacks {
    void onArticlesLoaded(List<ArticleInfo> list);

    void showContent();

    void showNetError();
}
