/*
 * Abstract presenter tying PasswordView to the password contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.PasswordContract$Model;

public abstract class PasswordPresenter2 extends BasePresenter<PasswordView, PasswordContract$Model> {
}
