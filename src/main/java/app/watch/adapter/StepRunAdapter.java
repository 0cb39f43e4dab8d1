/*
 * Shows one row per StepRunWalkInfo segment, with an icon and title chosen by sport type, the
 * start-end time, the step count, the distance with a unit from BleManager, and calories.
 * onBindViewHolder reads every value from the list item at that position. Distance and calories
 * are rounded by AppUtils.roundToTwoDecimals, and the distance is then formatted by
 * BleManager.getInstance().
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BleManager;
import app.log.StorageManager;
import app.unit.AppUtils;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.ui.view.CustomTextView;
import com.yc.utesdk.ble.open.UteBleClient;

import java.util.List;

public final class StepRunAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<StepRunWalkInfo> steps;

    /**
     * The activity is the context for inflating and for string resources, and the list is kept by
     * reference.
     */
    public StepRunAdapter(FragmentActivity fragmentActivity, List list) {
        context = fragmentActivity;
        steps = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_step_day_detail, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StepViewHolder viewHolder = (StepViewHolder) holder;
        UteBleClient.getUteBleClient().getUteCalculator();
        // Type 2 is run and 1 is walk; any other value leaves the title and icon as the recycled
        // holder last showed them.
        if (steps.get(position).getSporttype() == 2) {
            viewHolder.title.setText(context.getResources().getString(R.string.step_run));
            viewHolder.img.setImageResource(R.mipmap.steps_data_icon_run);
        } else if (steps.get(position).getSporttype() == 1) {
            viewHolder.title.setText(context.getResources().getString(R.string.step_walk));
            viewHolder.img.setImageResource(R.mipmap.steps_data_icon_walk);
        }
        long startTime = steps.get(position).getStartruntime();
        long endTime = steps.get(position).getEndRunTime();
        String time = StorageManager.formatTimestamp("mm:ss", startTime) + "-" + StorageManager.formatTimestamp("mm:ss", endTime);
        viewHolder.timeText.setText(time);
        // The time variable is reused to hold the step count as text.
        time = steps.get(position).getRunsteps() + "";
        viewHolder.stepText.setText(time);
        // The unit label and the distance formatting both come from the BleManager singleton at
        // bind time.
        String distanceUnitLabel = BleManager.getInstance().getDistanceUnit();
        viewHolder.distanceUnitText.setText(distanceUnitLabel);
        String dis = AppUtils.roundToTwoDecimals(steps.get(position).getDistance()) + "";
        String cal2 = AppUtils.roundToTwoDecimals(steps.get(position).getCalories()) + "";
        // The rounded distance is turned into text and parsed back to double before
        // formatDistance, while calories are shown as the rounded value's text with no further
        // formatting.
        dis = BleManager.getInstance().formatDistance(Double.parseDouble(dis));
        viewHolder.disText.setText(dis);
        viewHolder.calText.setText(cal2);

    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    public final class StepViewHolder extends RecyclerView.ViewHolder {

        public final ImageView img;
        public final TextView title;
        public final TextView timeText;
        public final CustomTextView stepText;
        public final TextView distanceUnitText;
        public final CustomTextView disText;
        public final CustomTextView calText;

        /**
         * Views are resolved once per holder, so onBindViewHolder only sets their content.
         */
        public StepViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_step_day_img);
            title = itemView.findViewById(R.id.item_step_day_title);
            timeText = itemView.findViewById(R.id.item_step_day_time);
            stepText = itemView.findViewById(R.id.item_step_day_step);
            distanceUnitText = itemView.findViewById(R.id.item_step_day_dis_unit);
            disText = itemView.findViewById(R.id.item_step_day_dis);
            calText = itemView.findViewById(R.id.item_step_day_cal);
        }
    }
}
