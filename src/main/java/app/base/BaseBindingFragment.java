/*
 * A data-binding fragment that keeps the binding, host activity, context and root view in public
 * fields for subclasses. The context and activity are set in onAttach, before any hook runs.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment whose layout is inflated through data binding. Hooks run in the order attachPresenter,
 * initViews, initListeners when the view is created; onLazyLoad runs once, the first time the
 * fragment is resumed. Subscriptions given to addDisposable end with the fragment.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {

    public B binding;
    public FragmentActivity activity;
    public Context context;
    public View rootView;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reset in onDestroyView, so a fragment whose view is rebuilt, such as one coming back from
     * the back stack, lazy-loads again on its next resume.
     */
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public void attachPresenter() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void onLazyLoad() {
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot();
        // The presenter is attached first, so initViews and initListeners can already use it.
        attachPresenter();
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Disposed in onDestroy and not in onDestroyView, so subscriptions survive a view rebuild.
        // Anything added to a disposed CompositeDisposable is disposed at once.
        disposables.dispose();
        if (binding != null) {
            // binding stays null if no view was ever created, hence the check before unbind.
            binding.unbind();
        }
        super.onDestroy();
    }
}
