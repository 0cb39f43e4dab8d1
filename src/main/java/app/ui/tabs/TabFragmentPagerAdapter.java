/*
 * Supplies the three dial pages and their titles to a classic ViewPager through
 * FragmentPagerAdapter, building a new fragment for each position it is asked for.
 */
package app.ui.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.ui.dialsetting.CustomDialFragment;
import app.ui.dialsetting.DialMarketFragment;
import app.ui.dialsetting.DialSettingFragment;

public final class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed directly by page position, so it needs at least three entries; a shorter list makes
     * getPageTitle throw IndexOutOfBoundsException.
     */
    public final ArrayList<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<String> arrayList) {
        super(fragmentManager);
        this.titles = arrayList;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment dialSettingFragment;
        // 0 gives DialMarketFragment, 1 gives DialSettingFragment and any other position
        // CustomDialFragment; each gets its position under fragment_index.
        if (position != 0) {
            if (position != 1) {
                dialSettingFragment = new CustomDialFragment();
            } else {
                dialSettingFragment = new DialSettingFragment();
            }
        } else {
            dialSettingFragment = new DialMarketFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", position);
        dialSettingFragment.setArguments(bundle);
        return dialSettingFragment;
    }
}
