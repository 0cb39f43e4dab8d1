/*
 * Abstract presenter tying FindNewsListView to the find-news-list contract model via
 * BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FindNewsListContract$Model;

public abstract class FindNewsListPresenter2 extends BasePresenter<FindNewsListView, FindNewsListContract$Model> {
}
