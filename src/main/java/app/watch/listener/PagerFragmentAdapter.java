/*
 * Serves a fixed list of fragments to a ViewPager by position through FragmentPagerAdapter. A null
 * or empty list reports zero pages.
 */
package app.watch.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager manager, ArrayList fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        List<Fragment> list = this.fragments;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // There is no bounds check here; the pager asks only for positions below getCount.
        return this.fragments.get(i);
    }
}
