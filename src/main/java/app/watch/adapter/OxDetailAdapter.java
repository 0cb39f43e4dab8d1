/*
 * Lists oxygen readings in a RecyclerView, one row each with time, value and a state label.
 * onBindViewHolder formats each OxDetailDbInfo's time, prints the oxygen number, and picks the
 * state text and colour from a fixed threshold of 90. Strings and colours come from
 * AppApplication.instance rather than from the adapter's context.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.StorageManager;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class OxDetailAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The caller's list is kept by reference, so its changes appear after the caller notifies the
     * adapter.
     */
    public final List<OxDetailDbInfo> oxList;

    public OxDetailAdapter(Context mContext, ArrayList mlist) {
        context = mContext;
        oxList = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OxDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ox_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OxDetailViewHolder detailViewHolder = (OxDetailViewHolder) holder;
        detailViewHolder.time.setText(StorageManager.formatDurationLong(oxList.get(position).getTime()));
        int ox = oxList.get(position).getOxygen();
        String text = "" + ox;
        detailViewHolder.value.setText(text);
        // Values below 90 get the hypoxia text in color_f77863, and 90 or more get the normal text
        // in color_7c9cf9, so 89 shows hypoxia and 90 shows normal.
        if (ox < 90) {
            detailViewHolder.state.setText(AppApplication.instance.getString(R.string.ox_hypoxia));
            detailViewHolder.state.setTextColor(AppApplication.instance.getColor(R.color.color_f77863));
        } else {
            detailViewHolder.state.setText(AppApplication.instance.getString(R.string.ox_normal));
            detailViewHolder.state.setTextColor(AppApplication.instance.getColor(R.color.color_7c9cf9));
        }

    }

    @Override
    public int getItemCount() {
        return oxList.size();
    }

    public final class OxDetailViewHolder extends RecyclerView.ViewHolder {

        public final CustomTextView time;
        public final CustomTextView value;
        public final TextView state;

        /**
         * Each holder resolves its views once, so binding only sets text and colour.
         */
        public OxDetailViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_ox_time_1);
            TextView time2 = itemView.findViewById(R.id.item_ox_time_2);
            value = itemView.findViewById(R.id.item_ox_value);
            state = itemView.findViewById(R.id.item_ox_state);
        }
    }
}
