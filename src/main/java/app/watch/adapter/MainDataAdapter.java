/*
 * Binds dashboard cards for a RecyclerView. Each MainDataInfo picks one of three chart views in
 * the shared item_main layout by its viewType (0 heart rate, 1 sleep, 2 the oxygen card), and the
 * other two are hidden. For each type, onBindViewHolder reads the item's ChartInfo list, fills the
 * bottom time labels, the refresh text and the large value text, then hands the list to the chosen
 * card. Null or empty lists get placeholder text instead. Every bound row also gets its title and
 * a click listener built from this adapter, the position and the holder.
 */
package app.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.log.StorageManager;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.MainDataInfo;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.CardHrView;
import com.zensatix.smart.ui.view.watch.CardOxView;
import com.zensatix.smart.ui.view.watch.CardSleepView;

import java.util.ArrayList;
import java.util.List;

public final class MainDataAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<MainDataInfo> items;
    public MainItemListener listener;

    public MainDataAdapter(BaseActivity mContext, List items) {
        context = mContext;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, and the switch in onBindViewHolder chooses which card to
        // show, so viewType is not used here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main, parent, false);
        return
                new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MainViewHolder viewHolder = (MainViewHolder) holder;
        // A viewType outside 0 to 2 matches no case, so card visibility and texts stay as the
        // recycled holder last had them; only the title and click listener are updated.
        switch (items.get(position).getViewType()) {
            case 0://心率
                // The last index is reset to 0 on every bind, while the first index is set below
                // to size minus one, but only when data exists.
                viewHolder.hrCard.setLastHrIndex(0);
                List<ChartInfo> chartInfoList = items.get(position).getChartInfoList();
                TextView valueText = viewHolder.valueText;
                TextView refreshText = viewHolder.refreshText;
                CardHrView hrCard = viewHolder.hrCard;
                // The value text shows the last sample with the heart-rate unit appended; its
                // numeric part is passed separately to c0_2.styleSubstring with factor 1.78f.
                if (chartInfoList != null && items.get(position).getChartInfoList().size() > 0) {
                    ChartInfo startInfo = items.get(position).getChartInfoList().get(0);
                    ChartInfo endInfo = items.get(position).getChartInfoList().get(items.get(position).getChartInfoList().size() - 1);
                    String startTime = StorageManager.formatDurationLong(startInfo.getTimestamp());
                    String endTime = StorageManager.formatDurationLong(endInfo.getTimestamp());
                    String value = endInfo.getValue() + context.getResources().getString(R.string.text_normal_hr_unit);
                    String num = endInfo.getValue() + "";
                    c0_2.styleSubstring(context, value, num, 1.78f, valueText);
                    String[] time = null;
                    // With fewer than six samples, each sample gets its own label in a five-slot
                    // array and blanks pad the rest; for example, 3 samples give [t0, t1, t2, "",
                    // ""]. Six or more samples show only the first and last times.
                    if (items.get(position).getChartInfoList().size() < 6) {
                        time = new String[]{"", "", "", "", ""};
                        for (int i = 0; i < items.get(position).getChartInfoList().size(); i++) {
                            time[i] = StorageManager.formatDurationLong(items.get(position).getChartInfoList().get(i).getTimestamp());
                        }
                    } else {
                        time = new String[]{startTime, endTime};
                    }
                    String text = context.getResources().getString(R.string.text_refresh_time) + StorageManager.formatDurationLong(endInfo.getTimestamp());
                    refreshText.setText(text);
                    hrCard.setBottomText(time);

                    hrCard.setFirstHrIndex(items.get(position).getChartInfoList().size() - 1);
                    hrCard.setHrInfoList(items.get(position).getChartInfoList());
                } else {
                    // No data: fixed 00:00 and 24:00 axis labels, an empty list for the card and
                    // "- -" in place of a value.
                    refreshText.setText(context.getResources().getString(R.string.text_refresh_time_no));
                    String[] time = {"00:00", "24:00"};
                    hrCard.setBottomText(time);
                    List<ChartInfo> list = new ArrayList<>();
                    hrCard.setHrInfoList(list);
                    String value = "- -" + context.getResources().getString(R.string.text_normal_hr_unit);
                    String num = "- -";
                    c0_2.styleSubstring(context, value, num, 1.78f, valueText);
                }
                hrCard.setVisibility(View.VISIBLE);
                viewHolder.sleepCard.setVisibility(View.GONE);
                viewHolder.oxCard.setVisibility(View.GONE);
                break;
            case 1://睡眠
                // The shown span comes from the first and last samples only; samples in between
                // reach only the card's chart.
                List<ChartInfo> sleepInfoList = items.get(position).getChartInfoList();
                if (sleepInfoList != null && sleepInfoList.size() > 0) {
                    ChartInfo startInfo = sleepInfoList.get(0);
                    ChartInfo endInfo = sleepInfoList.get(sleepInfoList.size() - 1);
                    StorageManager.dayStartSeconds(startInfo.getTimestamp());
                    // Holds the first sample's timestamp, which serves as the start of the span.
                    long totalSleepSeconds = startInfo.getTimestamp();
                    String[] time = new String[]{StorageManager.formatTimestamp("HH:mm", totalSleepSeconds), StorageManager.formatTimestamp("HH:mm", endInfo.getTimestamp())};
                    viewHolder.refreshText.setText(StorageManager.formatTimestamp("HH:mm", totalSleepSeconds) + "-" + StorageManager.formatTimestamp("HH:mm", endInfo.getTimestamp()));
                    // Duration is (end - start) / 60 with integer division; a start of 1,000 and
                    // an end of 28,000 give 450.
                    String value = StorageManager.formatDurationLong(((endInfo.getTimestamp() - totalSleepSeconds) / 60));
                    viewHolder.valueText.setText(value);
                    // The styled text is built as hour part, hour label, minute part, minute
                    // label. The same duration goes to formatTimePart with "h" and with "m", and
                    // styleTwoSubstrings gets the hour label, both parts, black and factor 1.78f.
                    value = StorageManager.formatTimePart("h", ((endInfo.getTimestamp() - totalSleepSeconds) / 60)) + context.getResources().getString(R.string.text_hour_1) + StorageManager.formatTimePart("m", ((endInfo.getTimestamp() - totalSleepSeconds) / 60)) + context.getResources().getString(R.string.text_minute);
                    c0_2.styleTwoSubstrings(context, value, context.getResources().getString(R.string.text_hour_1), StorageManager.formatTimePart("h", ((endInfo.getTimestamp() - totalSleepSeconds) / 60)), StorageManager.formatTimePart("m", ((endInfo.getTimestamp() - totalSleepSeconds) / 60)), context.getResources().getColor(R.color.black), 1.78f, viewHolder.valueText);
                    viewHolder.sleepCard.setXTime(time);
                } else {
                    viewHolder.refreshText.setText(context.getResources().getString(R.string.text_refresh_time_no));
                    // No data: zero hours, zero minutes and blank axis labels.
                    String value = "0" + context.getResources().getString(R.string.text_hour_1) + "0" + context.getResources().getString(R.string.text_minute);
                    c0_2.styleTwoSubstrings(context, value, context.getResources().getString(R.string.text_hour_1), "0", "0", context.getResources().getColor(R.color.black), 1.78f, viewHolder.valueText);
                    String[] time = new String[]{"", ""};
                    viewHolder.sleepCard.setXTime(time);
                }
                // Called from both branches, so the card receives the list even when it is null or
                // empty.
                viewHolder.sleepCard.setSleepInfoList(sleepInfoList);
                viewHolder.sleepCard.setVisibility(View.VISIBLE);
                viewHolder.hrCard.setVisibility(View.GONE);
                viewHolder.oxCard.setVisibility(View.GONE);
                break;
            case 2:
                List<ChartInfo> chartOxInfoList = items.get(position).getChartInfoList();
                if (chartOxInfoList != null && chartOxInfoList.size() > 0) {
                    // With fewer than six samples, labels fill a five-slot array as in the
                    // heart-rate case, and setNum always receives 4 (array length minus one),
                    // whatever the sample count.
                    if (chartOxInfoList.size() < 6) {
                        String[] time = new String[]{"", "", "", "", ""};
                        ChartInfo endInfo = chartOxInfoList.get(chartOxInfoList.size() - 1);
                        for (int i = 0; i < chartOxInfoList.size(); i++) {
                            time[i] = StorageManager.formatDurationLong(chartOxInfoList.get(i).getTimestamp());
                        }
                        viewHolder.oxCard.setNum(time.length - 1);
                        viewHolder.oxCard.setBottomText(time);
                        String text = context.getResources().getString(R.string.text_refresh_time) + StorageManager.formatDurationLong(endInfo.getTimestamp());
                        viewHolder.refreshText.setText(text);
                        String value = endInfo.getValue() + "%";
                        String num = endInfo.getValue() + "";
                        c0_2.styleSubstring(context, value, num, 1.78f, viewHolder.valueText);
                    } else {
                        ChartInfo startInfo = chartOxInfoList.get(0);
                        ChartInfo endInfo = chartOxInfoList.get(chartOxInfoList.size() - 1);
                        String[] time = new String[]{StorageManager.formatDurationLong(startInfo.getTimestamp()), StorageManager.formatDurationLong(endInfo.getTimestamp())};
                        // Six or more samples: only the first and last times are labelled, and
                        // setNum gets size - 1, so 10 samples give 9.
                        viewHolder.oxCard.setNum(chartOxInfoList.size() - 1);
                        viewHolder.oxCard.setBottomText(time);
                        String text = context.getResources().getString(R.string.text_refresh_time) + StorageManager.formatDurationLong(endInfo.getTimestamp());
                        viewHolder.refreshText.setText(text);
                        String value = endInfo.getValue() + "%";
                        String num = endInfo.getValue() + "";
                        c0_2.styleSubstring(context, value, num, 1.78f, viewHolder.valueText);
                    }

                } else {
                    // No data: setNum is not called on this path, so the card keeps the number it
                    // got on an earlier bind.
                    viewHolder.refreshText.setText(context.getResources().getString(R.string.text_refresh_time_no));
                    String[] time = {"00:00", "24:00"};
                    viewHolder.oxCard.setBottomText(time);
                    String value = "- -%";
                    String num = "- -";
                    c0_2.styleSubstring(context, value, num, 1.78f, viewHolder.valueText);
                }
                // The list is passed even when null or empty, after the labels are set.
                viewHolder.oxCard.setHrOxfoList(chartOxInfoList);
                viewHolder.oxCard.setVisibility(View.VISIBLE);
                viewHolder.hrCard.setVisibility(View.GONE);
                viewHolder.sleepCard.setVisibility(View.GONE);
                break;
        }
        // Title and click listener are applied to every row, after the type-specific content.
        viewHolder.tipsText.setText(items.get(position).getTitle());
        viewHolder.rootView.setOnClickListener(new AppUpgradeInfo(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every card and text view of item_main once per holder; all three cards exist in
     * every row and only their visibility differs.
     */
    public final class MainViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final CardHrView hrCard;
        public final CardSleepView sleepCard;
        public final CardOxView oxCard;
        public final CustomTextView tipsText;
        public final TextView valueText;
        public final TextView refreshText;

        public MainViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            hrCard = itemView.findViewById(R.id.item_cardhrview);
            sleepCard = itemView.findViewById(R.id.item_cardsleepview);
            oxCard = itemView.findViewById(R.id.item_cardox);
            tipsText = itemView.findViewById(R.id.item_hr_txt_tips);
            valueText = itemView.findViewById(R.id.item_hr_txt_value);
            refreshText = itemView.findViewById(R.id.item_main_refresh);
        }
    }

    public interface MainItemListener {
    }
}
