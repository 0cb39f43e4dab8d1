/*
 * Abstract presenter tying AdFindNewView to its contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AdFindNewContract$Model;

public abstract class AdFindNewPresenter2 extends BasePresenter<AdFindNewView, AdFindNewContract$Model> {
}
