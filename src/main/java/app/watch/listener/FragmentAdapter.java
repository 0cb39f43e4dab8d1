package app.watch.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.v_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given list itself, so later changes to it show through.
 */
public final class FragmentAdapter extends d0_2
{
	public final List<Fragment> fragments;

	public FragmentAdapter(v_2 fm, ArrayList list)
	{
		super(fm);
		fragments = list;
	}


	@Override
    public final int c()
	{
        // A null list counts as zero.
        return fragments == null ? 0 : fragments.size();
	}
}
