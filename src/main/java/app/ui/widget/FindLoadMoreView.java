/*
 * Load-more footer for a list adapter. It inflates the find_load_more_load_end_view layout as the
 * footer root and gives the adapter library the child views it switches between for the loading,
 * complete, failed and end states, each looked up by id in the holder built from that root.
 */
package app.ui.widget;

import android.annotation.SuppressLint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;

@SuppressLint("ResourceType")
public final class FindLoadMoreView extends BaseLoadMoreView {
    @Override
    public final View getRootView(ViewGroup parent) {
        // attachToRoot is false, so the adapter attaches the view rather than this method.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.find_load_more_load_end_view, parent, false);
    }

    @Override
    public final View getLoadingView(BaseViewHolder holder) {
        // Each state view must exist in the inflated layout under these ids for getView to find
        // it.
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public final View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public final View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public final View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }
}
