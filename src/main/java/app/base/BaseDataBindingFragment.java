/*
 * Base screen class that, in onCreate and before the superclass's onCreate runs, builds a
 * presenter and a model from its first two type arguments, links the presenter back to itself,
 * runs initView and then creates the list helper. The presenter is released in onDestroy. Of the
 * paging callbacks, only load success and refresh start do anything: the first shows the list and
 * the second hides the loading views, both through the helper.
 */
package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.base.BaseDataBindingActivity;
import app.unit.AppUtils;

public abstract class BaseDataBindingFragment<T extends BasePresenter, M extends AppUpgradeInfo, B extends ViewDataBinding, R extends ListViewModel>
        extends BaseDataBindingActivity<B> implements PagingCallbacks {

    public T presenter;

    public M model;

    public R helper;

    public abstract void initView();

    public abstract R createHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        presenter = (T) AppUtils.createTypeArgInstance(0, this);
        model = (M) AppUtils.createTypeArgInstance(1, this);

        if (presenter != null) {
            presenter.activity = this;
        }

        initView();

        // Created after initView. The helper may be null, which is why the callbacks below check
        // it before use.
        helper = createHelper();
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
        if (helper != null) {
            helper.showListView();
        }
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void onRefreshStart() {
        if (helper != null) {
            helper.hideLoadingViews();
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError() {
    }
}
