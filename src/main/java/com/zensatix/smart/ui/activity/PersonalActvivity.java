/*
 * Runs a five-step profile setup and, on start, asks the server to bind a device. onPreCreate
 * sends the bind request, and onDeviceLoaded handles its reply and clears the first-bind flag.
 * setupViews puts the sex, birthday, weight, height and target pages into a pager whose progress
 * image follows the page; the back button steps back and nextPage advances. Stepping past the last
 * page converts height and weight to the chosen units and sends the profile, and
 * onPersonInfoLoaded then copies the same values into the local user record and opens
 * WatchMainActivity. tv_jump skips straight there without sending the profile.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.mvp.contract.PersonInfoContract$Model;
import com.zensatix.smart.mvp.model.PersonInfoModel;
import com.zensatix.smart.mvp.presenter.PersonInfoPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.SelectBirthdayFragment;
import com.zensatix.smart.ui.fragment.SelectHeightFragment;
import com.zensatix.smart.ui.fragment.SelectSexFragment;
import com.zensatix.smart.ui.fragment.SelectTargetFragment;
import com.zensatix.smart.ui.fragment.SelectWeightFragment;
import com.zensatix.smart.ui.view.BanSlidingViewPage;
import com.zensatix.smart.utils.PreferenceHelper;
import com.yc.utesdk.utils.open.SPUtil;

import app.watch.listener.PagerFragmentAdapter;
import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.contract.PersonInfoView;
import bus.RxBus;
import app.prefs.UserPrefs;
import app.util.ToolUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalActvivity extends BasePresenterFragment<PersonInfoPresenter, PersonInfoModel> implements View.OnClickListener, PersonInfoView {
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.personal_set_progress)
    ImageView personalSetProgress;
    @BindView(R.id.personal_vp)
    BanSlidingViewPage personalVp;
    public SelectSexFragment sexFragment;
    public SelectBirthdayFragment birthdayFragment;
    public SelectWeightFragment weightFragment;
    public SelectHeightFragment heightFragment;
    public SelectTargetFragment targetFragment;
    /**
     * 进度条资源
     */
    public final int[] drawables = new int[]{R.mipmap.pari_personal_editor_bar_01, R.mipmap.pari_personal_editor_bar_02,
            R.mipmap.pari_personal_editor_bar_03, R.mipmap.pari_personal_editor_bar_04, R.mipmap.pari_personal_editor_bar_05};
    /**
     * 当前页面位置，默认为0，性别
     */
    public int currentPage = 0;
    /**
     * Profile values sent by nextPage and stored by onPersonInfoLoaded. Nothing in this class
     * assigns them, so they keep their defaults (0 or null) unless they are set from outside.
     */
    public int sex;
    public String birthday;
    public int weight;
    public int height;
    public int targetSteps;
    public ArrayList<Fragment> fragments;


    /**
     * deviceType values 9, 10 and 12 choose the device name and product type; any other value
     * sends both as empty strings.
     */
    @Override
    public final void onPreCreate() {
        // pendingText is sent as both the left and the right MAC, and the firmware version read
        // from SPUtil becomes the device version.
        String address = AppApplication.appInstance.pendingText;
        String profileVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
        String deviceName = "";
        String productTypeId = "";
        if (AccountSession.deviceType == 9){
            deviceName = getString(R.string.cw01);
            productTypeId =  "1607671374937751552";
        }else if (AccountSession.deviceType == 10){
            deviceName = getString(R.string.sw01);
            productTypeId = "1607671401722576896";
        }else if (AccountSession.deviceType == 12){
            deviceName = getString(R.string.sw02);
            productTypeId = "1607671401722576897";
        }

        String deviceVersion = profileVersion;
        // The catalog id is the same for every deviceType; only the name and product type vary.
        String productCatalogId = "1607671247359606784";
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        bindDeviceRequest.setDeviceVersion(deviceVersion);
        bindDeviceRequest.setDeviceName(deviceName);
        bindDeviceRequest.setProductCatalogId(productCatalogId);
        bindDeviceRequest.setProductTypeId(productTypeId);
        bindDeviceRequest.setLeftMac(address);
        bindDeviceRequest.setRightMac(address);
        presenter.bindDevice3(bindDeviceRequest);
    }

    @Override
    public final void onPostCreate() {
        iv_back.setOnClickListener(this);
        personalVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes drawables, which holds one image per fragment, so the five
                // pages map to indices 0 to 4.
                currentPage = position;
                // 修改进度条
                personalSetProgress.setImageResource(drawables[position]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvJump.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_personal_actvivity;
    }

    @Override
    public final void onRetry() {

    }

    /**
     * 初始化page
     */
    @Override
    public final void setupViews() {
        // Back is hidden on the first page; onClick and nextPage keep its visibility in step with
        // currentPage.
        iv_back.setVisibility(View.GONE);
        sexFragment = new SelectSexFragment();
        birthdayFragment = new SelectBirthdayFragment();
        weightFragment = new SelectWeightFragment();
        heightFragment = new SelectHeightFragment();
        targetFragment = new SelectTargetFragment();

        // The order here fixes the page order, and it must match drawables and the page count
        // nextPage relies on.
        fragments = new ArrayList<>();
        fragments.add(sexFragment);
        fragments.add(birthdayFragment);
        fragments.add(weightFragment);
        fragments.add(heightFragment);
        fragments.add(targetFragment);
        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        personalVp.setAdapter(fragmentAdapter);
        personalVp.setCurrentItem(currentPage);
        // setScrollble(false) is applied to the pager, so pages move through the setCurrentItem
        // calls in onClick and nextPage.
        personalVp.setScrollble(false);
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void initView() {
        BasePresenter basePresenter = presenter;
        PersonInfoContract$Model personInfoModel = model;
        basePresenter.view = this;
        basePresenter.model = personInfoModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The decrement is clamped at 0; for example, a tap on page 1 goes to page 0 and
                // hides the button again.
                currentPage--;
                if (currentPage < 0) {
                    currentPage = 0;
                }
                if (currentPage == 0) {
                    iv_back.setVisibility(View.GONE);
                } else {
                    iv_back.setVisibility(View.VISIBLE);
                }
                personalVp.setCurrentItem(currentPage);
                break;
            case R.id.tv_jump:
                // Skipping ends setup without sending the profile or writing the local user.
                startActivity(new Intent(activity, WatchMainActivity.class));
                finish();
                break;
        }
    }

    public final void nextPage() {
        // With five fragments, advancing from 4 gives 5, which equals the size and triggers the
        // upload while the pager stays on page 4. A further call gives 6, which is reset to 4 and
        // only shows page 4, so another upload needs a fresh step from 4. After an upload
        // currentPage stays at 5, so a back tap lands on 4.
        currentPage++;
        if (currentPage > fragments.size()) {
            currentPage = fragments.size() - 1;
        }
        if (currentPage == fragments.size()) {
            // The unit choice reads two stored flags and falls back to the bool resources when
            // they are unset.
            boolean needCm = UserPrefs.getBooleanOrDefault(this, "is_metric_length_system", getResources().getBoolean(R.bool.default_length_unit));
            boolean needKg = UserPrefs.getBooleanOrDefault(this, "is_metric_weight_system", getResources().getBoolean(R.bool.default_weight_unit));
            //修改身高体重
            String finalHeight;
            // Height is held in centimetres; in imperial mode it is converted by c0_2.cmToInch and
            // sent with an in suffix.
            if (needCm) {
                finalHeight = height + "cm";
            } else {
                finalHeight = androidx.activity.c0_2.cmToInch(height) + "in";

            }
            String finalWeight;
            if (needKg) {
                finalWeight = weight + "kg";
            } else {
                // Pounds are the weight times 2.2046226, formatted with no decimals and US symbols
                // so the digits stay ASCII; 70 kg gives 154.32 and is sent as 154lb.
                DecimalFormat df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
                float a = (float) (weight * 2.2046226);
                finalWeight = df.format(a) + "lb";
            }

            //修改个人资料
            UpdatePersonInfoRequest updatePersonInfoRequest = new UpdatePersonInfoRequest();
            // Each field goes as its own text/plain body, with numbers sent as their decimal
            // strings; for example, sex 1 becomes 1.
            RequestBody loginType =
                    RequestBody.create(MediaType.get("text/plain"), AccountSession.getUsedThird() + "");
            RequestBody userId = RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId());
            RequestBody birthday = RequestBody.create(MediaType.get("text/plain"), this.birthday);
            RequestBody height = RequestBody.create(MediaType.get("text/plain"), finalHeight);
            RequestBody weight = RequestBody.create(MediaType.get("text/plain"), finalWeight);
            RequestBody mSex = RequestBody.create(MediaType.get("text/plain"), sex + "");
            RequestBody targetSteps = RequestBody.create(MediaType.get("text/plain"), this.targetSteps + "");
            updatePersonInfoRequest.setLoginType(loginType);
            updatePersonInfoRequest.setUserId(userId);
            updatePersonInfoRequest.setBirthday(birthday);
            updatePersonInfoRequest.setHeight(height);
            updatePersonInfoRequest.setWeight(weight);
            updatePersonInfoRequest.setSex(mSex);
            updatePersonInfoRequest.setTargetSteps(targetSteps);

            presenter.updatePersonInfo(updatePersonInfoRequest);
        } else {
            personalVp.setCurrentItem(currentPage);
        }

        // Back is shown on any page but the first, including after an upload, when currentPage is
        // 5.
        if (currentPage == 0) {
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDeviceLoaded(BaseResponse<MyDeviceBean> bean) {
        MyDeviceBean response = bean.getData();
        // A device is stored, made current and announced on RxBus only if the reply has data whose
        // id is not already in the database.
        if (null != response && !AppDatabase.getInstance(activity).hasDevice(response.getId())) {
            AppDatabase.getInstance(activity).insertDevice(response);
            AppApplication.appInstance.myDevice = response;
            RxBus.getInstance().post(MyDeviceFragment.class, "");
        }
        // The first-bind flag is cleared in the session and in preferences on every reply, even
        // when nothing was stored.
        AccountSession.isFirstBindWatch = false;
        PreferenceHelper.putValue(AppApplication.appContext, "is_first_bind_watch", false);
    }

    @Override
    public final void onPersonInfoLoaded(BaseResponse bean) {
        // Runs on the profile reply without reading its body. The local user for the current
        // account is overwritten with the values sent, with height and weight in their raw metric
        // ints rather than the converted strings.
        UserDao userDao = (UserDao) BaseDaoFactory.INSTANCE.getUserDao();
        UserInfo userInfo = userDao.getUserById(AccountSession.getAccountId());
        userInfo.setWeight(weight);
        userInfo.setHeight(height);
        userInfo.setBirth(birthday);
        userInfo.setGender(sex);
        userInfo.setGoalStep(targetSteps);
        // Age is derived from the birthday string by ToolUtils.calculateAge and saved alongside
        // it.
        int age = ToolUtils.calculateAge(birthday);
        userInfo.setAge(age);
        userDao.saveUser(userInfo);
        // Opening the watch screen and finishing ends the setup flow.
        startActivity(new Intent(activity, WatchMainActivity.class));
        finish();
    }
}
