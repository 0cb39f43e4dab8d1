/*
 * Abstract presenter tying AccountChangeBindView to the account-change-bind contract model through
 * BasePresenter's generics.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AccountChangeBindContract$Model;

public abstract class AccountChangeBindPresenter2 extends BasePresenter<AccountChangeBindView, AccountChangeBindContract$Model> {
}
