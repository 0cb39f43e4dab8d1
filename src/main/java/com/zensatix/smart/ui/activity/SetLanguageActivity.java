/*
 * Shows a three-row language picker (follow system, Chinese, English) and applies the chosen row.
 * It saves a language and country to preferences and restarts the app from LauncherActivity.
 * onPreCreate builds the rows and marks the one that matches the stored language. onPostCreate
 * attaches the click handler, which saves the choice, restarts the app and then moves the
 * selection mark.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.LanguageBean;
import com.zensatix.smart.ui.adapter.SelectLanguageAdapter;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.SessionUtils;

import java.util.ArrayList;

/**
 * 设置多语言
 */
public class SetLanguageActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    public SelectLanguageAdapter languageAdapter;
    public ArrayList<LanguageBean> languageList;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onPreCreate() {
        languageList = new ArrayList<>();
        // The default passed here is the same value the follow-system row is compared with, so
        // with nothing stored that row starts selected. A stored value other than "zh" or "en"
        // leaves no row selected.
        String language = (String) PreferenceHelper.getValue(activity, "locale_language", "");
        LanguageBean followSystem = new LanguageBean(getString(R.string.follow_system), "".equals(language));
        LanguageBean chinese = new LanguageBean(getString(R.string.chinese), "zh".equals(language));
        LanguageBean english = new LanguageBean(getString(R.string.english), "en".equals(language));
        languageList.add(followSystem);
        languageList.add(chinese);
        languageList.add(english);
        languageAdapter = new SelectLanguageAdapter(languageList);
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(languageAdapter);
    }

    @Override
    public final void onPostCreate() {
        // Positions map to rows in the order they were added in onPreCreate, so reordering or
        // adding a row means changing both places. A position outside 0 to 2 saves nothing but
        // still moves the mark.
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            LanguageBean bean = languageList.get(position);
            switch (position){
                case 0:
                    applyLocale("", "");
                    break;
                case 1:
                    applyLocale("zh", "CN");
                    break;
                case 2:
                    applyLocale("en", "US");
                    break;
            }
            for (LanguageBean languageBean : languageList) {
                languageBean.setSelect(false);
            }
            bean.setSelect(true);
            languageAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getText(R.string.multiple_language));
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, and
     * FLAG_ACTIVITY_CLEAR_TASK finishes the existing task, including this screen, so the launcher
     * starts fresh with the new preferences. The session is cleared only after the start has been
     * requested.
     */
    public final void applyLocale(String language, String country) {
        PreferenceHelper.putValue(activity,"locale_language",language);
        PreferenceHelper.putValue(activity,"locale_country",country);
        Intent intent=new Intent(AppApplication.instance,LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppApplication.instance.startActivity(intent);
        SessionUtils.getInstance().clearSession();
        AccountSession.releaseSessionResources();
    }

    @Override
    public final int getLayoutId() {return R.layout.activity_set_language;}
}
