package dfutask;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): the update task of one
// connected target: what the target reported (bin info, image slots) and the transfer worker.

import java.util.ArrayList;
import java.util.List;

import dfumodel.DeviceInfo;
import dfumodel.ImageItem;

public final class DfuTask {
    private static int nextTaskId = 1;

    public final int taskId;
    public final DeviceInfo binInfo;
    public final List<ImageItem> imageList = new ArrayList<>();
    public Thread worker;
    public int state;
    public Object listener;

    public DfuTask(DeviceInfo binInfo) {
        synchronized (DfuTask.class) {
            this.taskId = nextTaskId++;
        }
        this.binInfo = binInfo;
    }

    public DeviceInfo getBinInfo() {
        return binInfo;
    }
}
