/*
 * Lets the user pick a country from a two-entry list, and hides a developer-options entrance
 * behind repeated taps. onPreCreate builds the China and India entries and attaches the adapter.
 * China is marked selected when AccountSession.isChinaServer() is true and India otherwise, so
 * exactly one entry starts selected. onPostCreate then registers the item click callback and the
 * tap counter, relying on countryAdapter already existing.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.CountryBean;
import com.zensatix.smart.ui.adapter.SelectCountryAdapter;

import java.util.ArrayList;

public class SelectCountryActivity extends BaseActivity {

    public static final int CLASS_ID;

    /**
     * This is the largest gap in milliseconds between taps that still counts toward the
     * developer-options sequence; a gap of exactly 800 still counts.
     */
    public final int clickIntervalMs = 800;
    /**
     * Time of the previous entrance tap. Because it starts at 0, the first tap always begins a new
     * count at 1.
     */
    public long lastClickTime = 0;
    public long lastCheckTime = 0;
    public SelectCountryAdapter countryAdapter;

    public ArrayList<CountryBean> countries;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.ll_developr_entance)
    LinearLayout llDeveloprEntance;

    static {
        CLASS_ID = 0;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    public final void onPreCreate() {
        countries = new ArrayList<>();
        CountryBean chinaCountryBean = new CountryBean(getString(R.string.china), AccountSession.isChinaServer());
        CountryBean indiaCountryBean = new CountryBean(getString(R.string.india), !AccountSession.isChinaServer());
        countries.add(chinaCountryBean);
        countries.add(indiaCountryBean);

        countryAdapter = new SelectCountryAdapter(countries);
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(countryAdapter);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.select_country));
    }

    @Override
    public final void onPostCreate() {
        countryAdapter.setOnItemClickListener(new MultiActionCallback(4, this));

        // Six taps, each within clickIntervalMs of the one before, open the developer options
        // (the same entrance as on the login screen).
        final int[] taps = {0};
        llDeveloprEntance.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // A gap above clickIntervalMs restarts the count at 1. For taps at 0, 700 and 1400 ms
            // the count reaches 3; a tap 900 ms after that restarts it at 1.
            taps[0] = now - lastClickTime > clickIntervalMs ? 1 : taps[0] + 1;
            lastClickTime = now;
            if (taps[0] >= 6) {
                // The count is reset before launching, so six more taps are needed to open the
                // screen again. The jump_tag extra names this screen as the caller.
                taps[0] = 0;
                Intent intent = new Intent(activity, DeveloperOptionActivity.class);
                intent.putExtra("jump_tag", "SelectCountryActivity");
                startActivity(intent);
            }
        });
    }
}
