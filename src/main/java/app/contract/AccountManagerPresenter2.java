/*
 * Abstract presenter tying AccountManagerView to the account-manager contract model via
 * BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AccountManagerContract$Model;

public abstract class AccountManagerPresenter2 extends BasePresenter<AccountManagerView, AccountManagerContract$Model> {
}
