/*
 * Lets the user pick a daily step goal from a cyclic wheel as one page of the PersonalActvivity
 * flow. StepAdapter maps wheel positions to step counts in thousands. initViews turns the stored
 * goal into a starting position, and the selection listener tracks the chosen position in
 * stepIndex. On next, the position is turned back into steps through the adapter and handed to the
 * host activity.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import app.base.BaseStateFragment;
import butterknife.BindView;
import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.PersonalActvivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public class SelectTargetFragment extends BaseStateFragment implements View.OnClickListener {
    @BindView(R.id.step_picker_view)
    PickerView stepPickerView;

    @BindView(R.id.target_select_next)
    Button targetSelectNext;

    /**
     * Holds a picker position, not a step count; position p stands for (p + 2) * 1000 steps.
     */
    public int stepIndex = 0;
    public UserPresenter userPresenter;
    public UserInfo userInfo;
    public PersonalActvivity activity4;
    public final StepAdapter stepAdapter = new StepAdapter();

    @Override
    public final void onViewInit() {
        getActivity();
        userPresenter = new UserPresenter();
    }

    @Override
    public final void onViewReady() {
        targetSelectNext.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        activity4 = ((PersonalActvivity) getActivity());
        userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
        int defaultTarget = activity.getResources().getInteger(R.integer.default_goal_step); //默认目标步数
        if (null != userInfo)
            stepIndex = userInfo.getGoalStep() / 1000 - 2;
        stepPickerView.setDialogCallBack((size) -> {
            // Each item gets a fifth of the reported size, so a size of 500 gives items 100 high.
            stepPickerView.setItemHeight(size / 5);
        });
        stepPickerView.setDialogTouchCallBack(new PickerTouchCallback());
        // Keeps stepIndex equal to the wheel's current selection so onClick reads the latest
        // choice.
        stepPickerView.setOnSelectedItemChangedListener(index -> stepIndex = index);
        stepPickerView.setTextSize(70);
        stepPickerView.setAdapter(stepAdapter);
        stepPickerView.setSelectedItemPosition(stepIndex);
        stepPickerView.setCyclic(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_target;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.target_select_next) {
            // Converts the position back through the adapter text, so index 6 gives "8000", which
            // parses to 8000.
            int target = Integer.parseInt(stepAdapter.getText(stepIndex));
            activity4.targetSteps = target;
            activity4.nextPage();
        }
    }

    /**
     * Satisfies the picker's touch callback with no action.
     */
    public static final class PickerTouchCallback implements ActionCallback {

        @Override
        public final void onAction() {
            // do nothing
        }
    }

    public static final class StepAdapter extends PickerView.PickerAdapter {

        @Override
        public final PickerView.PickerItem getItem(int position) {
            return null;
        }

        @Override
        public final int getCount() {
            // Twenty positions, 0 through 19, cover 2000 to 21000 steps in steps of 1000.
            return 20;
        }

        @Override
        public final String getText(int position) {
            int steps = (position + 2) * 1000;
            return steps + "";
        }
    }
}
