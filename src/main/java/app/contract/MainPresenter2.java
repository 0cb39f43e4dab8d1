package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.MainContract$Model;

/**
 * Abstract presenter that pairs MainView with the main contract model and adds nothing.
 */
public abstract class MainPresenter2 extends BasePresenter<MainView, MainContract$Model> {
}
