/*
 * Lets a user reorder SOS contacts in a RecyclerView by long-press dragging rows up or down.
 * onSelectedChanged records the row's position when the drag starts, onMove only animates the row
 * into each slot it passes, and clearView on release sends the start and end positions to the
 * OrderListener. The listener is called only when Bluetooth is on, the device is connected and it
 * is not synchronizing; otherwise a toast says why.
 */
package app.misc;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.ToastUtils;

import app.watch.adapter.SosContactAdapter;
import app.device.BleManager;

public final class ContactDragCallback extends ItemTouchHelper.Callback {
    public final SosContactAdapter adapter;
    //交换回调，非必须
    public final OrderListener<Integer, Integer> orderListener;
    /**
     * Adapter position where the current drag began; it is -1 until the first drag starts, and
     * clearView skips the listener while it is -1.
     */
    public int mSelectPosition = -1;
    //是否可以拖拽
    public boolean dragEnabled = true;

    /**
     * orderListener receives the finished move (SosContactActivity asks the watch to swap the two
     * contacts).
     */
    public ContactDragCallback(SosContactAdapter adapter, OrderListener<Integer, Integer> orderListener) {
        Log.d("dddd", "into MyItemTouchHelper");
        this.adapter = adapter;
        this.orderListener = orderListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    //侧滑,暂未涉及，空着
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    //拖拽到哪个位置时激活
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //拖拽的目标，如果是其子view，则先让父类接受，直到我们设定的父view
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        //替换位置的操作
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        if (fromPosition < toPosition) {

            for (int i = fromPosition; i < toPosition; i++) {
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
            }
        }

        Log.d("dddd=============", " movementFlags = " + getMovementFlags(recyclerView, source));

        // Only notifies the adapter, so the row animates from fromPosition to toPosition;
        // returning true tells ItemTouchHelper the move happened, so the next onMove starts from
        // the new slot.
        adapter.notifyItemMoved(fromPosition, toPosition);
        Log.d("dddd=============", " fromPosition = " + fromPosition + " toPosition" + toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the drag ends, so the position saved here
        // stays the drag's start position for clearView.
        if (viewHolder != null) {// 当前选择的index
            mSelectPosition = viewHolder.getAdapterPosition();

            Log.d("adapterPosition=====", "adapterPosition22222=" + mSelectPosition);

        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Example: dragging row 1 down to row 3 leaves mSelectPosition at 1 and adapterPosition at
        // 3, giving onOrder(adapter, 1, 3); dropping a row where it was picked up gives equal from
        // and to, and the listener is still called.
        final int adapterPosition = viewHolder.getAdapterPosition();

		if (orderListener!=null){
            Integer fromPosition = mSelectPosition;
            Integer toPosition = adapterPosition;
            // Hands the move to the listener, which sends it to the watch
            if (fromPosition != -1) {
                // The checks run in the order Bluetooth enabled, connected, not synchronizing; the
                // first one that fails shows its toast and the listener is not called.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    if (!BleManager.getInstance().isConnected()) {
                        ToastUtils.showToastById(R.string.device_not_connect);
                    } else if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(recyclerView.getContext().getString(R.string.synchronizing));
                    } else {
                        orderListener.onOrder(adapter, fromPosition, toPosition);
                    }
                } else {
                    ToastUtils.showToastById(R.string.bluetoooth_close_hint);
                }
            }
		}
        Log.d("adapterPosition=====", "adapterPosition=" + adapterPosition);
        super.clearView(recyclerView, viewHolder);
    }

    //交换通知回调，from拖动到了to
    public static interface OrderListener<First, Second> {
        void onOrder(SosContactAdapter adapter, First from, Second to);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down only, with no swipe directions, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }


}
