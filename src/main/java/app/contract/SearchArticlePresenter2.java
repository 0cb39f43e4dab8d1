/*
 * Abstract presenter tying SearchArticleView to the search-article contract model via
 * BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.SearchArticleContract$Model;

public abstract class SearchArticlePresenter2 extends BasePresenter<SearchArticleView, SearchArticleContract$Model> {
}
