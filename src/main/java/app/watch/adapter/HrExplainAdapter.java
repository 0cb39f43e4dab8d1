/*
 * Binds HrExplainInfo entries to item_hr_explain rows, one row per entry, each showing the zone
 * type, its range text and its explanation. The adapter keeps the caller's list and never changes
 * it, so rows show whatever the list holds when RecyclerView binds them.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.HrExplainInfo;

import java.util.List;

/**
 * The heart-rate zone explanations: zone, its range and what it means.
 */
public final class HrExplainAdapter extends RecyclerView.Adapter<HrExplainAdapter.ExplainViewHolder> {
    public final Context context;
    public final List<HrExplainInfo> infoList;

    public HrExplainAdapter(Context context, List<HrExplainInfo> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public ExplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExplainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hr_explain, parent, false));
    }

    @Override
    public void onBindViewHolder(ExplainViewHolder holder, int position) {
        HrExplainInfo info = infoList.get(position);
        // The three fields go to three separate TextViews in the order type, range, explanation.
        holder.type.setText(info.getHr_type());
        holder.section.setText(info.getSection());
        holder.explain.setText(info.getExplain());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because it is read on every layout pass.
        return infoList.size();
    }

    public static final class ExplainViewHolder extends RecyclerView.ViewHolder {
        public final TextView type;
        public final TextView section;
        public final TextView explain;

        public ExplainViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.item_hr_explain_type);
            section = itemView.findViewById(R.id.item_hr_explain_section);
            explain = itemView.findViewById(R.id.item_hr_explain_text);
        }
    }
}
