/*
 * Shows the watch language choices as a list with the stored choice marked, and hands item clicks
 * to a MultiActionListener. onPreCreate builds the list and attaches it to the RecyclerView,
 * setupViews sets the title, and onPostCreate wires the click handler to the adapter created
 * earlier.
 */
package com.zensatix.smart.ui.activity.watch;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.LanguageBean;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.adapter.watch.WatchLanguageSetAdapter;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;

public class WatchLanguageSetActivity extends com.zensatix.smart.base.BaseActivity {

    public ArrayList languages;
    public WatchLanguageSetAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    @Override
    public void onPreCreate() {
        languages = new ArrayList();
        // An empty or missing stored locale marks "follow system", and "zh" and "en" mark their
        // own entries. Any other value leaves all three unmarked.
        String cacheLanguage = (String) PreferenceHelper.getValue(activity, "watch_locale_language" , "");
        LanguageBean follow = new LanguageBean(getString(R.string.follow_system), "".equals(cacheLanguage));
        LanguageBean chinese = new LanguageBean(getString(R.string.chinese), "zh".equals(cacheLanguage));
        LanguageBean english = new LanguageBean(getString(R.string.english), "en".equals(cacheLanguage));
        // The adapter shows items in this order: follow system, Chinese, English.
        languages.add(follow);
        languages.add(chinese);
        languages.add(english);
        adapter = new WatchLanguageSetAdapter(languages);
        // rvItems must already be bound here, or this call throws.
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(adapter);
    }

    @Override
    public void setupViews() {
        tvTitle.setText(getText(R.string.multiple_language));
    }

    @Override
    public void onPostCreate() {
        adapter.setOnItemClickListener(new MultiActionListener(8, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_language;
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }
}
