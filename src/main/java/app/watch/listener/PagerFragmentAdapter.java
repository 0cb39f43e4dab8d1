package app.watch.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.v_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the given fragments in list order.
 */
public final class PagerFragmentAdapter extends a0_2 {
    public final List<Fragment> fragments;

    public PagerFragmentAdapter(v_2 manager, ArrayList fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public final int c() {
        List<Fragment> list = this.fragments;
        // A null or empty list reports zero pages.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public final Fragment l(int i) {
        return this.fragments.get(i);
    }
}
