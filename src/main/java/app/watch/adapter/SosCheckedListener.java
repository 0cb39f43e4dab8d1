/*
 * Forwards a checkbox change for one SosContactBean to the adapter's current
 * OnSosItemSelectListener. The listener is read when the change happens, not when this object is
 * built, and a null listener makes the change a no-op.
 */
package app.watch.adapter;

import android.widget.CompoundButton;

import com.zensatix.smart.bean.watch.SosContactBean;

public final class SosCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SosContactAdapter adapter;
    public final SosContactBean sosContactBean;

    public SosCheckedListener(SosContactAdapter adapter, SosContactBean sosContactBean) {
        this.adapter = adapter;
        this.sosContactBean = sosContactBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SosContactAdapter.OnSosItemSelectListener selectListener = adapter.selectListener;
        if (selectListener != null) {
            selectListener.onItemSelect(buttonView, sosContactBean, isChecked);
        }
    }
}
