package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.LoginContract$Model;

/**
 * Abstract presenter that pairs LoginView with the login contract model and adds no behaviour.
 */
public abstract class LoginPresenter2 extends BasePresenter<LoginView, LoginContract$Model> {
}
