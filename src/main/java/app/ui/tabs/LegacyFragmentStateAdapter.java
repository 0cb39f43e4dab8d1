/*
 * Supplies the three dial pages to a ViewPager2, creating a new fragment for each position on
 * request and storing its index in the arguments.
 */
package app.ui.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.dialsetting.CustomDialFragment;
import app.ui.dialsetting.DialMarketNewFragment;
import app.ui.dialsetting.DialSettingFragment;

@Deprecated
public final class LegacyFragmentStateAdapter extends FragmentStateAdapter {
    public LegacyFragmentStateAdapter(FragmentActivity host) {
        super(host);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        Fragment dialSettingFragment;
        // Position 0 gives DialMarketNewFragment, 1 gives DialSettingFragment, and any other
        // value, which with a count of 3 means 2, gives CustomDialFragment.
        if (position != 0) {
            if (position != 1) {
                dialSettingFragment = new CustomDialFragment();
            } else {
                dialSettingFragment = new DialSettingFragment();
            }
        } else {
            dialSettingFragment = new DialMarketNewFragment();
        }
        Bundle bundle = new Bundle();
        // The argument bundle records the position under the key fragment_index.
        bundle.putInt("fragment_index", position);
        dialSettingFragment.setArguments(bundle);
        return dialSettingFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return 3;
    }
}
