/*
 * Shows a full-screen bottom-sheet dialog that lists radio stations; tapping one tunes the owner
 * activity and sends the frequency through BleDevice. The constructor inflates the layout, checks
 * each required child view, builds the binding, stretches the sheet and window to fill the screen,
 * and fills the adapter with three starting rows. onItemClick parses the row as a frequency,
 * updates the owner activity, scales it by ten into two big-endian bytes, and sends them with
 * command 6. Only the cancel button is acted on in onClick, and it just dismisses.
 */
package ui.dialog.radio;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToolUtils;
import app.ble.task.BleDevice;
import app.ble.task.DispatchRunnable;
import app.databinding.DialogRadioStationBinding;
import app.listener.OnStationSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.t88x.T88XFMSetActivity;
import com.zensatix.smart.ui.adapter.RadioStationAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public final class RadioStationDialog extends BottomSheetDialog implements View.OnClickListener, OnItemClickListener {
    public DialogRadioStationBinding binding;
    public RadioStationAdapter adapter;
    public OnStationSelectListener listener;

    public RadioStationDialog(Context context) {
        super(context, R.style.XinBottomSheetDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_radio_station, null, false);
        // Look up every required child view; missingId names the first one that is absent
        int missingId = R.id.btn_cancel;
        AppCompatTextView btnCancel = (AppCompatTextView) ToolUtils.findChildViewById(R.id.btn_cancel, view);
        if (btnCancel != null) {
            missingId = R.id.ll_bottom;
            // ll_bottom, v_18 and v_bottom are only checked for presence; they are not passed into
            // the binding.
            if ((LinearLayout) ToolUtils.findChildViewById(R.id.ll_bottom, view) != null) {
                missingId = R.id.recyclerView;
                // Each level sets missingId before its lookup, so if recyclerView is absent,
                // missingId is already R.id.recyclerView when control falls through to the throw.
                RecyclerView recyclerView = (RecyclerView) ToolUtils.findChildViewById(R.id.recyclerView, view);
                if (recyclerView != null) {
                    missingId = R.id.v_18;
                    if (ToolUtils.findChildViewById(R.id.v_18, view) != null) {
                        missingId = R.id.v_bottom;
                        if (ToolUtils.findChildViewById(R.id.v_bottom, view) != null) {
                            missingId = R.id.v_content_top;
                            View vContentTop = ToolUtils.findChildViewById(R.id.v_content_top, view);
                            if (vContentTop != null) {
                                missingId = R.id.v_top;
                                View vTop = ToolUtils.findChildViewById(R.id.v_top, view);
                                if (vTop != null) {
                                    LinearLayout rootLayout = (LinearLayout) view;
                                    binding = new DialogRadioStationBinding(rootLayout, btnCancel, recyclerView, vContentTop, vTop);
                                    setContentView(rootLayout);

                                    // Cancel, v_top and v_content_top all route to onClick, which
                                    // acts only on btn_cancel.
                                    binding.btnCancel.setOnClickListener(this);
                                    binding.vTop.setOnClickListener(this);
                                    binding.vContentTop.setOnClickListener(this);
                                    // The bottom-sheet container is stretched to MATCH_PARENT and
                                    // made transparent, so the inflated layout fills the screen
                                    // and its own background shows.
                                    FrameLayout bottomSheet = findViewById(com.yc.utesdk.R.id.design_bottom_sheet);
                                    bottomSheet.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
                                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                                    View rootView = binding.rootView;
                                    Window window = getWindow();
                                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                                    layoutParams.gravity = Gravity.BOTTOM;
                                    window.setAttributes(layoutParams);
                                    // Posted to the root view's queue, so it runs after this
                                    // constructor has returned and the content is set.
                                    rootView.post(new DispatchRunnable(1, this, rootView));
                                    // With both disabled, back presses and outside touches do not
                                    // close the dialog; only cancel or an item tap do.
                                    setCancelable(false);
                                    setCanceledOnTouchOutside(false);

                                    adapter = new RadioStationAdapter();
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    binding.recyclerView.setAdapter(adapter);

                                    // The list starts with three rows; onItemClick parses each row
                                    // string as a float, so rows shown here must hold numeric
                                    // text.
                                    List<String> datas = new ArrayList<>();
                                    for (int i = 0; i < 3; i++) {
                                        datas.add("");
                                    }
                                    adapter.setNewData(datas);
                                    adapter.setOnItemClickListener(this);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which names the missing view
        // in the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes this dialog's adapter data, not the adapter argument passed in.
        String station = (String) this.adapter.getData().get(position);
        float frequency = Float.parseFloat(station);

        // The dialog must be opened by a T88XFMSetActivity (its owner), or this throws
        // ClassCastException.
        T88XFMSetActivity activity = (T88XFMSetActivity) getOwnerActivity();
        // The frequency is carried in tenths and truncated by the cast: 98.5 becomes 985, which is
        // 0x03D9.
        int value = (int) (frequency * 10.0F);
        activity.currentFrequency = frequency;
        activity.updateFrequencyText();
        // High byte first, so 985 is sent as 0x03 then 0xD9.
        byte[] bytes = {(byte) (value >> 8 & 0xff), (byte) (value & 0xff)};
        // The payload is 7 followed by the two frequency bytes, sent with command 6.
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{7, bytes[0], bytes[1]});

        if (isShowing()) {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnStationSelectListener listener) {
        this.listener = listener;
    }
}
