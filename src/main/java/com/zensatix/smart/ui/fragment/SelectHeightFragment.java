/*
 * Lets the user pick a height on a ruler widget as one page of the PersonalActvivity flow.
 * initViews seeds the value from the stored user info for the current account, or from an integer
 * resource when there is none. It then wires the ruler callback that keeps the label and the
 * height field in step. Pressing next copies the height into the host activity and asks it to
 * advance.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import app.base.BaseStateFragment;
import butterknife.BindView;
import ruler.RulerPreDrawListener;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.PersonalActvivity;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.rule.BooheeRuler;

public class SelectHeightFragment extends BaseStateFragment implements View.OnClickListener {

    @BindView(R.id.height_ruler)
    BooheeRuler heightRuler;

    @BindView(R.id.height_select_next)
    Button heightSelectNext;

    @BindView(R.id.height_cm_tv)
    CustomTextView heightKgTv;

    /**
     * Current pick. Each ruler callback overwrites it, and it is read only when next is clicked.
     */
    public int height;
    public UserPresenter userPresenter;
    public PersonalActvivity activity2;

    @Override
    public final void onViewInit() {
        getActivity();
        userPresenter = new UserPresenter();
    }

    @Override
    public final void onViewReady() {
        heightSelectNext.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity2 = ((PersonalActvivity) getActivity());
        UserInfo userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
        if (userInfo != null) {
            height = userInfo.getHeight();
        } else {
            height = getResources().getInteger(R.integer.default_height);
        }
        // The label shows the reported value as-is while the field keeps its int cast, so 170.6
        // displays as 170.6 but stores 170.
        heightRuler.setCallback(value -> {
            heightKgTv.setText(value + "");
            height = (int) value;
        });
        heightRuler.setCurrentScale(height);
        heightKgTv.setText(height + "");
        heightRuler.getViewTreeObserver().addOnPreDrawListener(new RulerPreDrawListener(heightRuler));
        // Copies the outer ruler's currentScale into innerRuler and redraws it so both start at
        // the seeded height.
        heightRuler.innerRuler.setCurrentScale(heightRuler.currentScale);
        heightRuler.innerRuler.refresh();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_height;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.height_select_next) {
            activity2.height = height;
            activity2.nextPage();
        }
    }

}
