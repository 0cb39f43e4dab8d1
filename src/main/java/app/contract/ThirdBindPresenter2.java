/*
 * Abstract presenter tying ThirdBindView to the third-bind contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.ThirdBindContract$Model;

public abstract class ThirdBindPresenter2 extends BasePresenter<ThirdBindView, ThirdBindContract$Model> {
}
