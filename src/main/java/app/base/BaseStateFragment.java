/*
 * Fragment base that wraps every subclass layout in a shared root holding view stubs for content,
 * initial loading and network error. onCreateView inflates the subclass layout into the content
 * stub and binds it with ButterKnife. It then calls onViewInit, initViews, loadData and
 * onViewReady in that order. The loading and error views are inflated on first use and only
 * toggled by visibility after that. Tapping the error view retries loadData when the network is
 * up.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingInitView;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.NetworkUtils;

public abstract class BaseStateFragment extends Fragment {

    public Unbinder unbinder;

    public FragmentActivity activity;

    public View rootView;

    public boolean viewCreated = false;

    public ViewStub contentStub;
    public ViewStub loadingStub;
    public ViewStub errorStub;

    public LoadingInitView loadingView;
    public NetErrorView netErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_fragment_root, container, false);

        contentStub = rootView.findViewById(R.id.view_stub_content);
        loadingStub = rootView.findViewById(R.id.view_stub_init_loading);
        errorStub = rootView.findViewById(R.id.view_stub_error);
        // Reset with each new root so the lazy views below are inflated from this root's stubs and
        // not kept from an earlier view.
        loadingView = null;
        netErrorView = null;
        ViewStub emptyStub = rootView.findViewById(R.id.view_stub_nodata);

        // A ViewStub's layout has to be set before inflate is called.
        contentStub.setLayoutResource(getLayoutId());
        contentStub.inflate();

        // Bound after the content layout is inflated so ButterKnife can find the views inside it.
        unbinder = ButterKnife.bind(this, rootView);

        onViewInit();
        initViews();
        loadData();
        onViewReady();
        // Set only after all setup hooks have run, so setUserVisibleHint does not call
        // onVisibleToUser before the views exist.
        viewCreated = true;

        return rootView;
    }

    public abstract int getLayoutId();
    public abstract void initViews();

    public void loadData() {

    }

    public void onVisibleToUser() {

    }

    public void onViewInit() {
    }

    public void onViewReady() {
    }

    public final boolean hasView() {
        return getView() != null;
    }

    public final void showLoadingView() {
        showLoading(true);
    }

    public final void hideLoadingView () {
        showLoading(false);
    }

    public final void showNetErrorView() {
        showNetError(true);
    }

    public final void hideNetErrorView() {
        showNetError(false);
    }

    private void showLoading (boolean show) {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just change its visibility.
        if (loadingView == null) {
            View rootView = loadingStub.inflate();
            loadingView = rootView.findViewById(R.id.view_init_loading);
        }

        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showNetError (boolean show) {
        if (netErrorView == null) {
            View rootView = errorStub.inflate();
            netErrorView = rootView.findViewById(R.id.view_net_error);

            netErrorView.setOnClickListener(view -> {
                // With no network the tap is ignored and the error view stays visible; otherwise
                // the view hides and the data reloads.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }

                hideNetErrorView();
                loadData();
            });
        }

        netErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            onVisibleToUser();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
