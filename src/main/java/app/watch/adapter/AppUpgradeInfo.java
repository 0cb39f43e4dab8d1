/*
 * Handles a click on one card of MainDataAdapter by mapping the card's view type to a detail
 * activity and starting it from the adapter's context. The position is fixed when the listener is
 * built, so a click reads whatever item then sits at that index in adapter.items. The view holder
 * is kept but not used in the click.
 */
package app.watch.adapter;

import android.content.Intent;
import android.view.View;

import com.zensatix.smart.ui.activity.watch.HrDetailActivity;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.ui.activity.watch.SleepDetailActivity;

/**
 * Click on a card of the watch home screen: opens the detail screen of the card's data, heart rate
 * (view type 0), sleep (1) or SpO2 (2). Other view types open nothing.
 */
public final class AppUpgradeInfo implements View.OnClickListener {
    public final MainDataAdapter adapter;
    public final int position;
    public final MainDataAdapter.MainViewHolder viewHolder;

    public AppUpgradeInfo(MainDataAdapter adapter, int position, MainDataAdapter.MainViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (adapter.items.get(position).getViewType()) {
            case 0:
                target = HrDetailActivity.class;
                break;
            case 1:
                target = SleepDetailActivity.class;
                break;
            case 2:
                target = OxDetailActivity.class;
                break;
            default:
                // An unknown view type returns before any Intent is built, so the click does
                // nothing.
                return;
        }
        // The Intent carries no extras, so the detail screen receives no data from the card.
        adapter.context.startActivity(new Intent(adapter.context, target));
    }
}
