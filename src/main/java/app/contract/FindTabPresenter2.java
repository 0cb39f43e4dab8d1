/*
 * Abstract presenter tying FindTabView to the find-tab contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FindTabContract$Model;

public abstract class FindTabPresenter2 extends BasePresenter<FindTabView, FindTabContract$Model> {
}
