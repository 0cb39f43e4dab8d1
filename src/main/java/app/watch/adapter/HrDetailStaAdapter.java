/*
 * Shows each HrDetailStaInfo as a value and a title in an item_hr_detail_sta row. The adapter
 * keeps the caller's list, so changes made by the owner appear once the owner notifies the
 * adapter.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.HrDetailStaInfo;

import java.util.List;

/**
 * The statistics grid of the heart-rate day screen: each entry's value and title, shown or hidden
 * as its visible flag says.
 */
public final class HrDetailStaAdapter extends RecyclerView.Adapter<HrDetailStaAdapter.StaViewHolder> {
    public final Context context;
    public final List<HrDetailStaInfo> infoList;

    public HrDetailStaAdapter(Context context, List<HrDetailStaInfo> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public StaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hr_detail_sta, parent, false));
    }

    @Override
    public void onBindViewHolder(StaViewHolder holder, int position) {
        HrDetailStaInfo info = infoList.get(position);
        // getVisible goes straight to setVisibility, so it must hold View.VISIBLE, INVISIBLE or
        // GONE. A hidden entry still counts in getItemCount.
        holder.itemView.setVisibility(info.getVisible());
        // String.valueOf makes the value text, so setText never takes a number as a resource id.
        holder.value.setText(String.valueOf(info.getValue()));
        holder.title.setText(info.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list throws here, unlike ContactAdapter, which treats null as empty.
        return infoList.size();
    }

    public static final class StaViewHolder extends RecyclerView.ViewHolder {
        public final TextView value;
        public final TextView title;

        public StaViewHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.item_hr_sta_value);
            title = itemView.findViewById(R.id.item_hr_sta_title);
        }
    }
}
