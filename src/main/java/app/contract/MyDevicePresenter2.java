package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.MyDeviceContract$Model;

/**
 * Abstract presenter that pairs MyDeviceView with its contract model and adds nothing.
 */
public abstract class MyDevicePresenter2 extends BasePresenter<MyDeviceView, MyDeviceContract$Model> {
}
