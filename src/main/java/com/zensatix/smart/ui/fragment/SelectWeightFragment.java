/*
 * Lets the user pick a body weight on a ruler widget as one page of the PersonalActvivity flow.
 * onViewReady wires the ruler callback that updates the label and the weight field. initViews
 * seeds the ruler from the stored user info for the current account, or from a scaled integer
 * resource. Pressing next copies the weight into the host activity and asks it to advance.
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

public class SelectWeightFragment extends BaseStateFragment implements View.OnClickListener {
    @BindView(R.id.weight_ruler)
    BooheeRuler weightRuler;

    @BindView(R.id.weight_select_next)
    Button weightSelectNext;

    @BindView(R.id.weight_kg_tv)
    CustomTextView weightKgTv;

    /**
     * Current pick as a whole number; ruler values and stored weights are both cast to int before
     * landing here.
     */
    public int weight = 0;
    public UserPresenter userPresenter;
    public PersonalActvivity activity5;

    @Override
    public final void onViewInit() {
        getActivity();
        userPresenter = new UserPresenter();
    }

    @Override
    public final void onViewReady() {
        weightSelectNext.setOnClickListener(this);

        // Each reported value is shown as-is but stored truncated, so 65.8 displays as 65.8 while
        // weight becomes 65.
        weightRuler.setCallback((value -> {
            weightKgTv.setText(value + "");
            weight = (int) value;
        }));
    }

    @Override
    public final void initViews() {
        activity5 = ((PersonalActvivity) getActivity());
        UserInfo userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
        if (userInfo != null) {
            // The cast narrows the stored weight to int before it seeds the ruler.
            weight = (int) userInfo.getWeight();
        } else {
            // Scales the resource by a tenth and truncates, so a resource value of 605 gives 60.
            weight = (int) (0.1 * getResources().getInteger(R.integer.default_weight));
        }
        weightRuler.setCurrentScale(weight);
        weightKgTv.setText(weight + "");
        weightRuler.getViewTreeObserver().addOnPreDrawListener(new RulerPreDrawListener(weightRuler));
        // Copies the outer ruler's currentScale into innerRuler and redraws it so both show the
        // seeded weight.
        weightRuler.innerRuler.setCurrentScale(weightRuler.currentScale);
        weightRuler.innerRuler.refresh();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_weight;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.weight_select_next) {
            activity5.weight = weight;
            activity5.nextPage();
        }
    }
}
