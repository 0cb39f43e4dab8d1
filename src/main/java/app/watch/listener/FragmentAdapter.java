/*
 * Pages through a list of fragments with FragmentStatePagerAdapter. It reports zero pages when the
 * list is null and returns the list's fragment for each position.
 */
package app.watch.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class FragmentAdapter extends FragmentStatePagerAdapter
{
	public final List<Fragment> fragments;

	public FragmentAdapter(FragmentManager fm, ArrayList list)
	{
		super(fm);
		fragments = list;
	}


	@Override
    public final int getCount()
	{
        return fragments == null ? 0 : fragments.size();
	}

	@Override
	public final Fragment getItem(int position)
	{
		return fragments.get(position);
	}
}
