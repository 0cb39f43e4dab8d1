/*
 * Stands in for com.zensatix.refreshlayout.BGARefreshViewHolder (the maker's refresh-layout module, not
 * in this tree): supplies the pull-down header of a BGARefreshLayout and shows its states.
 */
package com.zensatix.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The header shown above the content while pulling and refreshing. */
    public abstract View getRefreshHeaderView();

    /** Called while pulling: scale is 0 to 1 of the distance needed to refresh. */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
