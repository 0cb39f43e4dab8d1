/*
 * Declares the sign-in operations a LoginView presenter must implement: password login from a
 * request object, auth-code login and SMS register-or-login from a phone and code, third-party
 * login, and a device query; every method returns void, so no result comes back through the call
 * itself.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.mvp.contract.LoginContract$Model;

/**
 * Abstract presenter that pairs LoginView with the login contract model: the sign-in calls.
 */
public abstract class LoginPresenter2 extends BasePresenter<LoginView, LoginContract$Model> {
    public abstract void loginByPassword(LoginRequest loginRequest);

    public abstract void loginByAuthCode2(String phone, String code);

    public abstract void loginByThird2(LoginThirdRequest loginRequest);

    public abstract void queryDevices();

    public abstract void smsRegisterOrLogin(String phone, String authCode);
}
