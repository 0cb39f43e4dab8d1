package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.mvp.contract.MyDeviceContract$Model;

/**
 * Abstract presenter that pairs MyDeviceView with its contract model: the device list calls.
 */
public abstract class MyDevicePresenter2 extends BasePresenter<MyDeviceView, MyDeviceContract$Model> {
    public abstract void queryDevices();

    public abstract void updateDeviceName(UpdateDeviceNameRequest request, MyDeviceBean device, String name);

    public abstract void unbindDevice(String bindCode, MyDeviceBean device);
}
