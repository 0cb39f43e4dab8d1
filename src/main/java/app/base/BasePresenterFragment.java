/*
 * Base screen class without data binding. It builds a presenter and a model from its first two
 * type arguments before the superclass's onCreate, links the presenter to itself and releases it
 * in onDestroy. The paging callbacks toggle inherited views: success shows the content stub and a
 * data change hides it, refresh start shows the initial loading indicator, finish or error hide
 * it, and load failure hides the network error view.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.zensatix.smart.base.BaseActivity;
import app.unit.AppUtils;

public abstract class BasePresenterFragment<T extends BasePresenter, M extends AppUpgradeInfo>extends BaseActivity implements PagingCallbacks {

    public T presenter;
    public M model;

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = (T) AppUtils.createTypeArgInstance(0, this);
        model = (M) AppUtils.createTypeArgInstance(1, this);

        if (presenter != null) {
            presenter.activity = this;
        }

        initView();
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
    public final void onLoadSuccess() {
        if (contentStub != null) {
            contentStub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadFailed() {
        hideNetErrorView();
    }

    @Override
    public final void onDataChanged() {
        if (contentStub != null) {
            contentStub.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefreshStart() {
        showInitLoading(true);
    }

    @Override
    public final void onFinish() {
        showInitLoading(false);
    }

    @Override
    public final void onError() {
        showInitLoading(false);
    }
}
