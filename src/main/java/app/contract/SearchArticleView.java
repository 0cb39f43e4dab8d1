/*
 * Callbacks for article search: a keyword list, article lists as raw ArrayLists, search results,
 * and an empty-result signal.
 */
package app.contract;

import app.base.PagingCallbacks;

import java.util.ArrayList;
import java.util.List;

public interface SearchArticleView extends PagingCallbacks {
    void onArticlesLoaded(ArrayList arrayList);

    void onKeywordsLoaded(List<String> list);

    void onSearchEmpty();

    void onSearchResults(ArrayList arrayList);
}
