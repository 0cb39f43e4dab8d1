/*
 * Bottom-sheet fragment with a scroll picker filled from the music_play_time_list array.
 * onCreateView wires cancel to dismiss, starts the picker at the position stored under
 * "music_play_time" (default 5) through PreferenceHelper, and stops the sheet from being hidden.
 * The picker reports each choice to onItemSelected, which only records selectedPosition.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.MultiActionClickListener;
import com.zensatix.smart.ui.view.picker_view.ScrollPickerView;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.List;


public class MusicPlayTimeDialog extends BottomSheetDialogFragment implements ScrollPickerView.OnItemSelectedListener {

    public TextView sureView;
    public TextView cancelView;

    /**
     * Stays at its default 0 unless onItemSelected has run.
     */
    public int selectedPosition;

    public final static int DEFAULT_FLAG=0;

    public ScrollPickerView pickerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, so it belongs in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_bottom_sheet, container, false);
        cancelView = view.findViewById(R.id.tv_cancel);
        pickerView = view.findViewById(R.id.scroll_picker_view);
        sureView = view.findViewById(R.id.tv_sure);
        // Closes without touching the stored preference.
        cancelView.setOnClickListener(v -> dismiss());

        pickerView.setOnItemSelectedListener(this);

        //禁止下滑隐藏弹窗
        ((BottomSheetDialog)getDialog()).getBehavior().setHideable(false);

        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.music_play_time_list));
        pickerView.setData(strings);

        // The stored number goes straight to setSelectedPosition as the starting position.
        int value = (int) PreferenceHelper.getValue(AppApplication.instance, "music_play_time", 5);
        pickerView.setSelectedPosition(value);
        // Applies and saves the last position reported through onItemSelected, then closes.
        sureView.setOnClickListener(new MultiActionClickListener(6, this));

        return view;
    }



    @Override
    public void onItemSelected(int position) {
        selectedPosition=position;
    }

}
