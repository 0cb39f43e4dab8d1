/*
 * Builds each feedback record row: an optional selection marker, a one-line title, a status label,
 * a category label, the product series and a timestamp. selectMode is read on every bind, so a
 * change to it shows once the rows are bound again.
 */
package com.zensatix.smart.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FeedbackQuestionBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackQuestionBean, BaseViewHolder> {
    public final Context context;
    public boolean selectMode;

    public FeedbackRecordAdapter(Context context) {
        super(R.layout.item_feedback_record);
        this.context = context;
    }

    @Override
    public final void convert(BaseViewHolder helper, FeedbackQuestionBean item) {
        View imgSelected = helper.getView(R.id.img_selected);
        if (selectMode) {
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            imgSelected.setVisibility(View.GONE);
        }
        imgSelected.setSelected(item.isSelected());

        //标题只显示第一行
        if (!TextUtils.isEmpty(item.getFunctionMessage())) {
            // Leading line breaks are stripped first, then the text is cut at the earliest \n or
            // \r: "\n\nHello\r\nWorld" becomes "Hello\r\nWorld", where \r at 5 comes before \n at
            // 6, giving "Hello".
            String msg = item.getFunctionMessage().replaceAll("^[\\r\\n]+", "");
            int cutIndex = msg.indexOf('\n');
            int cutIndex2 = msg.indexOf('\r');
            // When only \n is found, cutIndex already holds it; when neither is found, the whole
            // text is used.
            if (cutIndex != -1 && cutIndex2 != -1) {
                cutIndex = Math.min(cutIndex, cutIndex2);
            } else if (cutIndex == -1 && cutIndex2 != -1) {
                cutIndex = cutIndex2;
            }
            if (cutIndex != -1) {
                helper.setText(R.id.txt_title, msg.substring(0, cutIndex));
            } else {
                helper.setText(R.id.txt_title, msg);
            }
        }

        // Status 1 is the only known state shown unselected; any value outside 0 to 3 leaves the
        // previous text and state in place.
        if (item.getStatus() == 0) {
            helper.setText(R.id.txt_status, context.getString(R.string.received));
            helper.getView(R.id.txt_status).setSelected(true);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.txt_status, context.getString(R.string.text_close));
            helper.getView(R.id.txt_status).setSelected(false);
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.txt_status, context.getString(R.string.waiting_for_your_feedback));
            helper.getView(R.id.txt_status).setSelected(true);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.txt_status, context.getString(R.string.in_process));
            helper.getView(R.id.txt_status).setSelected(true);
        }

        //意见分类
        String type = item.getFunctionType();
        View view = helper.getView(R.id.v_divide);
        // Types are compared as the strings "1" to "5"; any other value, including null, leaves
        // the label unchanged.
        if (TextUtils.equals(type, "1")) {
            helper.setText(R.id.txt_type, context.getString(R.string.app));
        } else if (TextUtils.equals(type, "2")) {
            helper.setText(R.id.txt_type, context.getString(R.string.headset));
        } else if (TextUtils.equals(type, "3")) {
            helper.setText(R.id.txt_type, context.getString(R.string.sound));
        } else if (TextUtils.equals(type, "4")) {
            helper.setText(R.id.txt_type, context.getString(R.string.watch));
        } else if (TextUtils.equals(type, "5")) {
            helper.setText(R.id.txt_type, context.getString(R.string.other));
        }

        AppCompatTextView txtModel = helper.getView(R.id.txt_model);
        if (!TextUtils.isEmpty(item.getSeries())) {
            view.setVisibility(View.VISIBLE);
            txtModel.setText(item.getSeries());
        } else {
            view.setVisibility(View.GONE);
            txtModel.setText("");
        }

        // Both times must be decimal strings, because Long.parseLong throws on null or non-numeric
        // text; Date then reads the values as epoch milliseconds.
        long created = Long.parseLong(item.getCreateTime());
        long updated = Long.parseLong(item.getUpdateTime());

        long time = created;

        // The update time wins whenever it is positive, so a record that was never updated shows
        // its creation time.
        if (updated > 0) time = updated;

        Date today = new Date(time);
        // Formatted with the device's default locale and time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeStr = format.format(today);
        helper.setText(R.id.txt_time, timeStr);

        // The last row hides its divider line.
        if (helper.getBindingAdapterPosition() == getItemCount() - 1) {
            helper.getView(R.id.v_divide_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_divide_line).setVisibility(View.VISIBLE);
        }
    }
}
