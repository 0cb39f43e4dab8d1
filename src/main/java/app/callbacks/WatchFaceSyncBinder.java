/*
 * Serves two roles. As a dialog binder it wires the bt_sure button to a DialogDismissClickListener
 * built with the dialog and 3. As an RxJava consumer it receives a Boolean; only true calls
 * prepareSyncWatchFaceData on the BLE connection, and both outcomes are logged with the value.
 */
package app.callbacks;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.BluetoothCallActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.activity.DialogDismissClickListener;
import app.base.AppDialog;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import com.yc.utesdk.log.LogUtils;
import io.reactivex.functions.Consumer;

public final class WatchFaceSyncBinder implements BottomSelectDialog.OnItemSelectListener, Consumer {
  @Override
  public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
    int i = BluetoothCallActivity.REQUEST_CODE;
    holder.setClickListener(R.id.bt_sure, new DialogDismissClickListener(dialog, 3));
  }

  @Override 
  public final void accept(Object obj) {

    // A non-Boolean throws ClassCastException, and a null Boolean throws NullPointerException when
    // unboxed in the test below.
    Boolean areAllGiven = (Boolean) obj;
        int i = CustomDialActivity.permissionRequestCode;
    if (areAllGiven) {
      BleManager.getInstance().mUteBleConnection.prepareSyncWatchFaceData();
      LogUtils.i("处理数据完成 isCanStart = ".concat(String.valueOf(areAllGiven)));
    } else {
      LogUtils.i("处理数据失败 isCanStart = ".concat(String.valueOf(areAllGiven)));
    }
  }
}
