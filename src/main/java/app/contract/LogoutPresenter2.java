/*
 * Abstract presenter tying LogoutView to the logout contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.LogoutContract$Model;

public abstract class LogoutPresenter2 extends BasePresenter<LogoutView, LogoutContract$Model> {
}
