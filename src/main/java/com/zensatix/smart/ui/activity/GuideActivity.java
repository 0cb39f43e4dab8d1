/*
 * Builds an onboarding pager of pre-inflated pages, four or five per supported deviceType and none
 * otherwise, where each page loads at most one GIF through ImageLoadUtils. It then adds one dot
 * per adapter page in inLinearLayout. setupViews relies on fromSetting, which init reads from the
 * launch intent. That flag picks which top control is wired and whether the system back key is
 * honoured. GuidePagerAdapter keeps the page views and attaches or detaches those same instances
 * as the pager asks. Dot taps and page changes go to listener objects that are given this
 * activity.
 */
package com.zensatix.smart.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pager shown after launch or from settings. It builds a fixed list of pages chosen by
 * AccountSession.deviceType and adds a row of tappable dots, one per page. Whether back or
 * skip is offered depends on how the activity was opened.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Index of the dot drawn as selected when the dots are first built; it matches the pager's
     * starting page, since this code never sets another current item.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * These fields are filled by GuideActivity_ViewBinding from the ids in the annotations; they
     * are null before binding and are set back to null by unbind.
     */
    @BindView(R.id.mainViewPager)
    ViewPager mainViewPager;
    @BindView(R.id.inLinearLayout)
    LinearLayout inLinearLayout;
    @BindView(R.id.backButton)
    AppCompatImageView backButton;
    @BindView(R.id.cancelButton)
    AppCompatImageView cancelButton;
    @BindView(R.id.skipButton)
    AppCompatTextView skipButton;

    /**
     * 是否由设置页面跳转过来
     */
    public boolean fromSetting = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public final void init() {
        // The extra defaults to true, so an intent without "isFromSetting" gets the back control
        // and a working back key rather than the skip path.
        fromSetting = getIntent().getBooleanExtra("isFromSetting", true);
    }

    @SuppressLint("InflateParams")
    @Override
    public final void setupViews() {
        // Exactly one of the two controls is made visible and given a listener; the other keeps
        // whatever visibility the layout gives it.
        if (fromSetting) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this::onBackButtonPressed);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(this::onSkipButtonPressed);
        }
        //引导页面的ViewPager
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Pages are added in display order inside the initializer of an anonymous ArrayList. Any
        // deviceType value other than 9 to 15 leaves the list empty, which gives a pager with
        // no pages and no dots.
        List<View> pageViews = new ArrayList<View>() {
            {
                // Types 9 and 10 follow the same pattern: five pages, where pages 2 and 4 pick
                // their GIF by the language_tag string. A tag other than "zh" or "en" still adds
                // those pages, but this code loads no GIF into their ImageView.
                if (AccountSession.deviceType == 9) {
                    // langTag is read once per branch and then reused for every language check in
                    // that branch.
                    final String langTag = getString(R.string.language_tag);
                    final View guide1 = layoutInflater.inflate(R.layout.guide_e02_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_e02_indicator2, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator2_en, (ImageView) guide2.findViewById(R.id.indicator2));
                    }
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_e02_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_e02_indicator4, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator4_en, (ImageView) guide4.findViewById(R.id.indicator4));
                    }
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_e02_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e02_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                } else if (AccountSession.deviceType == 10) {
                    final String langTag = getString(R.string.language_tag);
                    final View guide1 = layoutInflater.inflate(R.layout.guide_e03_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_e03_indicator2, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator2_en, (ImageView) guide2.findViewById(R.id.indicator2));
                    }
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_e03_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_e03_indicator4, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator4_en, (ImageView) guide4.findViewById(R.id.indicator4));
                    }
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_e03_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.e03_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                } else if (AccountSession.deviceType == 11) {
                    // Types 11, 13, 14 and 15 skip the language check: each of their five pages
                    // loads one fixed GIF into its indicator view.
                    final View guide1 = layoutInflater.inflate(R.layout.guide_soundbar_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.soundbar_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_soundbar_indicator2, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.soundbar_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_soundbar_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.soundbar_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_soundbar_indicator4, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.soundbar_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_soundbar_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.soundbar_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                } else if (AccountSession.deviceType == 12) {
                    // Type 12 builds only four pages and skips layout indicator3. Its GIFs
                    // numbered 3 and 4 go into the indicator4 and indicator5 views of layouts 4
                    // and 5. Every page here picks its GIF by language, with the same zh/en rule
                    // as types 9 and 10.
                    final String langTag = getString(R.string.language_tag);
                    final View guide1 = layoutInflater.inflate(R.layout.guide_sw02_indicator1, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator1_zh, (ImageView) guide1.findViewById(R.id.indicator1));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator1_en, (ImageView) guide1.findViewById(R.id.indicator1));
                    }
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_sw02_indicator2, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator2_zh, (ImageView) guide2.findViewById(R.id.indicator2));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator2_en, (ImageView) guide2.findViewById(R.id.indicator2));
                    }
                    // Only this page sets its text from code. The generic findViewById assumes
                    // tv_desc1 is a TextView in guide_sw02_indicator2; a view of another type
                    // would fail the cast here.
                    final TextView info0 = guide2.findViewById(R.id.tv_desc1);
                    info0.setText(R.string.guide_desc1_sw02_indicator2);
                    add(guide2);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_sw02_indicator4, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator3_zh, (ImageView) guide4.findViewById(R.id.indicator4));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator3_en, (ImageView) guide4.findViewById(R.id.indicator4));
                    }
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_sw02_indicator5, null);
                    if ("zh".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator4_zh, (ImageView) guide5.findViewById(R.id.indicator5));
                    } else if ("en".equals(langTag)) {
                        ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.sw02_guide_indicator4_en, (ImageView) guide5.findViewById(R.id.indicator5));
                    }
                    add(guide5);
                } else if (AccountSession.deviceType == 13) {
                    final View guide1 = layoutInflater.inflate(R.layout.guide_t_88x_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_88x_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_t_88x_indicator2, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_88x_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_t_88x_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_88x_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_t_88x_indicator4, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_88x_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_t_88x_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_88x_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                } else if (AccountSession.deviceType == 14) {
                    final View guide1 = layoutInflater.inflate(R.layout.guide_t_70x_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_70x_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_t_70x_indicator2, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_70x_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_t_70x_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_70x_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_t_70x_indicator4, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_70x_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_t_70x_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.t_70x_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                } else if (AccountSession.deviceType == 15) {
                    final View guide1 = layoutInflater.inflate(R.layout.guide_rw40_indicator1, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.rw40_guide_indicator1, (ImageView) guide1.findViewById(R.id.indicator1));
                    add(guide1);
                    final View guide2 = layoutInflater.inflate(R.layout.guide_rw40_indicator2, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.rw40_guide_indicator2, (ImageView) guide2.findViewById(R.id.indicator2));
                    add(guide2);
                    final View guide3 = layoutInflater.inflate(R.layout.guide_rw40_indicator3, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.rw40_guide_indicator3, (ImageView) guide3.findViewById(R.id.indicator3));
                    add(guide3);
                    final View guide4 = layoutInflater.inflate(R.layout.guide_rw40_indicator4, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.rw40_guide_indicator4, (ImageView) guide4.findViewById(R.id.indicator4));
                    add(guide4);
                    final View guide5 = layoutInflater.inflate(R.layout.guide_rw40_indicator5, null);
                    ImageLoadUtils.loadGifImage(GuideActivity.this, R.mipmap.rw40_guide_indicator5, (ImageView) guide5.findViewById(R.id.indicator5));
                    add(guide5);
                }
            }
        };
        // The adapter holds this same list, so the pages are inflated once here and reused for as
        // long as the adapter lives.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(pageViews);
        mainViewPager.setAdapter(guidePagerAdapter);
        /*设置指示点*/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is 10 times the value from c0_2.getDensity, rounded by adding 0.5
        // before the int cast. For example, 2.75 gives 27.5 + 0.5 = 28.0, so 28. Every dot is
        // added with this one params object.
        params.setMargins(0, 0, (int) (10 * c0_2.getDensity(GuideActivity.this) + 0.5f), 0);
        // Same rounding for the padding: 2 × 2.75 = 5.5, and 5.5 + 0.5 = 6.0, so each side gets 6.
        final int dotPadding = (int) (2 * c0_2.getDensity(GuideActivity.this) + 0.5f);
        int count = 0;
        // count stays 0 when no adapter is set, and the loop below then adds no dots.
        if (mainViewPager.getAdapter() != null) {
            count = mainViewPager.getAdapter().getCount();
        }
        // Runs for i from 0 to count − 1, one dot per page. With five pages, dot 0 gets the
        // selected shape and dots 1 to 4 get the gray one.
        for (int i = 0; i <= count - 1; i++) {
            AppCompatImageView guideDot = new AppCompatImageView(this);
            guideDot.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            if (i == DEFAULT_INDEX) {
                //设置点的状态选中状态
                guideDot.setImageResource(R.drawable.guide_select_dot_shape);
            } else {
                //设置点的状态非选中状态
                guideDot.setImageResource(R.drawable.guide_gray_dot);
            }
            // Each listener receives this activity and the dot's own index i.
            guideDot.setOnClickListener(new GuidePageClickListener(this, i));
            //将点添加到布局界面
            inLinearLayout.addView(guideDot, params);
        }
        //设置ViewPager滑动时监听
        mainViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Runs the superclass back handling directly and so bypasses the fromSetting check in
     * onBackPressed below. It is attached only when fromSetting is true.
     */
    public void onBackButtonPressed(final View view) {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // When the guide was opened with fromSetting false, the back key is ignored.
        if (fromSetting) {
            super.onBackPressed();
        }
    }

    /**
     * The guide's exit: opens the model's settings screen and closes the guide.
     */
    private void onSkipButtonPressed(final View view) {
        // Builds a MultiActionClickListener2 with 0 and this activity, then hands it the tapped
        // view through onClick.
        new MultiActionClickListener2(0, this).onClick(view);
    }

    /**
     * Pager adapter over a fixed list of already-inflated views, where each view also serves as
     * its own page key.
     */
    public final class GuidePagerAdapter extends PagerAdapter {

        public final List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // An empty list gives 0, so the pager shows no pages.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The identity comparison works because instantiateItem returns the page view itself
            // as the key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // addView throws IllegalStateException for a child that already has a parent. It is
            // destroyItem removing the view that lets the pager add the same instance again when
            // the page comes back.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This only detaches the view. It stays in pages, so the next instantiateItem for this
            // position reuses the same instance.
            container.removeView(pages.get(position));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
