/*
 * Abstract presenter that gives BasePresenter AccountBindView and the account-bind contract model
 * as its type arguments.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AccountBindContract$Model;

public abstract class AccountBindPresenter2 extends BasePresenter<AccountBindView, AccountBindContract$Model> {
}
