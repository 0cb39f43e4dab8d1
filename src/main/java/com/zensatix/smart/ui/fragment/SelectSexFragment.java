/*
 * Lets the user choose a gender with two radio buttons as one page of the PersonalActvivity flow.
 * loadData reads the stored user info for the current account and checks the matching button. The
 * radio listener then keeps the gender field current. Pressing next hands the field to the host
 * activity and asks it to advance.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import app.base.BaseStateFragment;
import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.PersonalActvivity;

public class SelectSexFragment extends BaseStateFragment implements View.OnClickListener {
    /**
     * 默认性别
     */
    public static final int DEFAULT_GENDER = 0;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.sex_select_next)
    Button sexSelectNext;

    public UserPresenter userPresenter;
    public PersonalActvivity activity3;
    /**
     * Uses 0 for the man button and 1 for the woman button, matching both loadData and
     * RadioCheckListener.
     */
    public int gender = 0;

    @Override
    public final void onViewInit() {
        getActivity();
        userPresenter = new UserPresenter();
    }

    @Override
    public final void loadData() {
        UserInfo userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
        if (userInfo != null) {
            gender = userInfo.getGender();
            // Stored values other than 0 or 1 leave both buttons unchecked while gender keeps that
            // value.
            if (gender == 0) {
                sexRg.check(R.id.sex_man_rb);
            } else if (gender == 1) {
                sexRg.check(R.id.sex_woman_rb);
            }
        } else {
            // With no stored user, the field falls back to 0 but no button is checked.
            gender = 0;
        }
    }

    @Override
    public final void onViewReady() {
        sexSelectNext.setOnClickListener(this);
        // Listens to the group rather than to each button, so one callback handles every check
        // change.
        RadioCheckListener radioCheckListener = new RadioCheckListener();
        sexRg.setOnCheckedChangeListener(radioCheckListener);
    }

    @Override
    public final void initViews() {
        activity3 = ((PersonalActvivity) getActivity());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_sex;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.sex_select_next) {
            // Sends the last value set by loadData or the listener, even if the user never touched
            // the group.
            activity3.sex = gender;
            activity3.nextPage();
        }
    }

    public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Check ids other than the two buttons leave gender unchanged.
            switch (checkedId) {
                case R.id.sex_man_rb:
                    gender = 0;
                    break;
                case R.id.sex_woman_rb:
                    gender = 1;
                    break;
            }

        }
    }
}
