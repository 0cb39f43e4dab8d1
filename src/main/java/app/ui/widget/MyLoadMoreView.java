package app.ui.widget;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zensatix.smart.R;

@SuppressLint("ResourceType")
public final class MyLoadMoreView extends LoadMoreView {
    @Override
    public final int getLayoutId() {
        return R.layout.my_load_more_load_end_view;
    }

    @Override
    public final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
