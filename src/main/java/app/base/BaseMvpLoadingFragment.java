/*
 * Fragment base built on BaseStateFragment. In onCreate it builds a presenter and a model from its
 * first two type arguments and points the presenter at the host activity; onDestroy releases the
 * presenter. The paging callbacks drive the state views: refresh start shows the loading view,
 * finish and error hide it, and load failure hides the network error view.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import app.unit.AppUtils;

public abstract class BaseMvpLoadingFragment<T extends BasePresenter, E extends AppUpgradeInfo> extends BaseStateFragment implements PagingCallbacks {

    public T presenter;
    public E model;

    public abstract void initViews2();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = (T) AppUtils.createTypeArgInstance(0, this);
        model = (E) AppUtils.createTypeArgInstance(1, this);

        if (presenter != null) {
            presenter.activity = getActivity();
        }

        // Runs before BaseStateFragment.onCreate, so the inherited activity field is still unset
        // at this point and code here has to use getActivity instead.
        initViews2();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onLoadFailed() {
        hideNetErrorView();
    }

    @Override
    public final void onRefreshStart() {
        showLoadingView();
    }

    @Override
    public final void onFinish() {
        hideLoadingView();
    }

    @Override
    public final void onError() {
        hideLoadingView();
    }
}
