/*
 * Explains the heart-rate zones. It reads the resting value passed in as the "resting" extra,
 * shows it in a header, and lists five zones whose type, range label and explanation come from
 * three parallel string arrays. initView makes the status bar opaque in the page color and picks
 * icon contrast from that color's luminance. initData then loads the extra and builds the list,
 * and onPageResumed fills the header from restingHr.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.adapter.HrExplainAdapter;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.HrExplainInfo;

import ui.base.BaseActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class HrExplainActivity extends BaseActivity {

    /**
     * 0 means no value. initData sets it from the extra with 0 as the default, and onPageResumed
     * then shows "--" in place of a number.
     */
    public int restingHr = 0;

    public TextView restingText;

    public RecyclerView recyclerView;

    public ArrayList<HrExplainInfo> infoList;

    public HrExplainAdapter explainAdapter;

    public String[] hrTypes;
    public String[] sectionNames;
    public String[] explainTexts;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hr_explain;
    }

    @Override
    public final void onPageResumed() {

        // The full text is the number, or "--", followed by the unit string. The second argument
        // is the part of that text passed with the white color for styling.
        if (restingHr != 0) {
            c0_2.styleSubstringInColor(this,restingHr+getResources().getString(R.string.text_normal_hr_unit),Integer.toString(restingHr),getResources().getColor(R.color.white),restingText);
        }else{
            c0_2.styleSubstringInColor(this,"--"+getResources().getString(R.string.text_normal_hr_unit),"--",getResources().getColor(R.color.white),restingText);
        }

    }

    @Override
    public final void initView() {

        int statusColor = ContextCompat.getColor(this,R.color.color_fafafa);

        Window w = getWindow();
        // System bar backgrounds are enabled and the translucent flags cleared so that
        // setStatusBarColor takes effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Replaces the decor's system UI flags with LAYOUT_STABLE alone, so the value read back
        // below starts from that.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        w.setStatusBarColor(statusColor);

        // A luminance of 0.5 or more counts as a bright bar, and LIGHT_STATUS_BAR is set so the
        // status icons draw dark. Below 0.5 the flag is cleared and the icons stay light.
        boolean dark = !(ColorUtils.calculateLuminance(statusColor)<0.5);

        View decor = w.getDecorView();
        int ui = decor.getSystemUiVisibility();

        if(dark){
            ui |=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else{
            ui &=~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decor.setSystemUiVisibility(ui);

    }

    @Override
    public final void initData() {
        restingText = (TextView) findViewById(R.id.hr_explain_resting);
        recyclerView = (RecyclerView) findViewById(R.id.hr_explain_rcv);
        findViewById(R.id.hr_explain_back).setOnClickListener(this);

        Intent intent = getIntent();
        restingHr = intent.getIntExtra("resting",0);

        infoList = new ArrayList<>();

        // The three arrays are parallel by index, five entries each. The loop runs to
        // hrTypes.length, so sectionNames and explainTexts must not be shorter. HrDetailActivity's
        // section list starts with hr_cv, while this list begins at hr_sport.
        hrTypes = new String[]{getResources().getString(R.string.hr_sport),getResources().getString(R.string.hr_fb),getResources().getString(R.string.hr_hl),getResources().getString(R.string.hr_pw),getResources().getString(R.string.hr_ex)};

        sectionNames = new String[]{getResources().getString(R.string.hr_explain_2),
                getResources().getString(R.string.hr_explain_3),getResources().getString(R.string.hr_explain_4),getResources().getString(R.string.hr_explain_5),
                getResources().getString(R.string.hr_explain_6)};

        explainTexts = new String[]{getResources().getString(R.string.hr_explin_2_1),getResources().getString(R.string.hr_explin_3_1),
                getResources().getString(R.string.hr_explin_4_1),getResources().getString(R.string.hr_explin_5_1),getResources().getString(R.string.hr_explin_6_1)};


        for (int i = 0; i <hrTypes.length ; i++) {
            HrExplainInfo explainInfo = new HrExplainInfo();
            explainInfo.setHr_type(hrTypes[i]);
            explainInfo.setSection(sectionNames[i]);
            explainInfo.setExplain(explainTexts[i]);
            infoList.add(explainInfo);
        }

        explainAdapter = new HrExplainAdapter(this,infoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(explainAdapter);
    }

    @Override
    public final void handleClick(View v) {
        if (v.getId() == R.id.hr_explain_back) {
            finish();
        }
    }
}
