/*
 * Binds HrSectionInfo entries to item_hr_section rows showing the zone title, the bpm range text,
 * a progress bar and a percent label. The bar and the label are both drawn from the same value.
 * The list is the caller's and is read at bind time.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.HrSectionInfo;

import java.util.List;

/**
 * The heart-rate zones of a day: zone name, its bpm range, and the share of the day's readings in
 * it (value, in percent) as a bar and a number.
 */
public final class HrSectionAdapter extends RecyclerView.Adapter<HrSectionAdapter.SectionViewHolder> {
    public final Context context;
    public final List<HrSectionInfo> infoList;

    public HrSectionAdapter(Context context, List<HrSectionInfo> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hr_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        HrSectionInfo info = infoList.get(position);
        holder.title.setText(info.getTitle());
        holder.range.setText(info.getSection());
        // Math.round of the float value gives the int that setProgress needs. For example, 37.6
        // becomes 38 and 37.4 becomes 37.
        holder.bar.setProgress(Math.round(info.getValue()));
        // Uses the same rounding as the bar so the number and the bar agree; for example, 12.5
        // shows as 13%.
        holder.value.setText(Math.round(info.getValue()) + "%");
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return infoList.size();
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView range;
        public final ProgressBar bar;
        public final TextView value;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_hr_section_title);
            range = itemView.findViewById(R.id.item_hr_section_range);
            bar = itemView.findViewById(R.id.item_hr_section_bar);
            value = itemView.findViewById(R.id.item_hr_section_value);
        }
    }
}
