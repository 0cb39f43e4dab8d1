package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.SleepMainContract$Model;

/**
 * Abstract presenter that pairs SleepMainView with its contract model and adds nothing.
 */
public abstract class SleepMainPresenter2 extends BasePresenter<SleepMainView, SleepMainContract$Model> {
}
