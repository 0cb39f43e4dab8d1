package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.mvp.contract.MainContract$Model;

/**
 * Abstract presenter that pairs MainView with the main contract model: binding a device.
 */
public abstract class MainPresenter2 extends BasePresenter<MainView, MainContract$Model> {
    public abstract void bindDevice2(BindDeviceRequest bindDeviceRequest);
}
