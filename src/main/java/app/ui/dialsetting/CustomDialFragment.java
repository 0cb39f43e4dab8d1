/*
 * Shows the custom watch faces from CustomDialViewModel in a three-column grid, and on a tap
 * stores the tapped WatchFaceCustomInfo as WatchFaceUtil's current custom face before opening
 * CustomDialActivity. initViews creates the adapter and view model that initListeners then wires
 * up, so it has to run first. Three bus subscriptions drive loading. An event on the
 * DialSettingNewActivity key loads only while the list is still empty. An event on this class's
 * own key always reloads. Each custom-status event restarts a 100 ms timer before the same
 * empty-list load.
 */
package app.ui.dialsetting;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingNewActivity;
import com.zensatix.smart.ui.adapter.watch.dial_setting.CustomDialAdapter;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.CustomDialViewModel;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import app.base.BaseBindingFragment;

import bus.RxBus;

import app.databinding.RecyclerListBinding2;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomDialFragment extends BaseBindingFragment<RecyclerListBinding2> implements OnItemClickListener {
    //默认使用第一个Fragment
    public static final int DEFAULT_INDEX = 0;
    //当前Fragment下标
    public int fragmentIndex = 0;


    public CustomDialAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_custom_dial;
    }

    public CustomDialViewModel viewModel;


    @Override
    public final void onLazyLoad() {

    }


    /**
     * Runs on the main looper so the load happens on the UI thread. Message 0 is the only one
     * handled, and it loads only while the list is empty, so repeated configuration events never
     * refetch a filled list.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                com.yc.utesdk.log.LogUtils.i("Custom获取手环的表盘配置ok");
                if (viewModel.dialList.isEmpty()) {
                    viewModel.loadData(false);
                }
            }
        }
    };

    @Override
    public final void initListeners() {
        adapter.setOnItemClickListener(this);
        // The key fragment_index falls back to 0 when the arguments do not hold it.
        fragmentIndex = getArguments().getInt("fragment_index", DEFAULT_INDEX);
        addDisposable(RxBus.getInstance().toObservable(DialSettingNewActivity.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> handler.sendEmptyMessage(0)));

        // Unlike the handler path, this reload ignores whether the list already has items.
        addDisposable(RxBus.getInstance().toObservable(CustomDialFragment.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> viewModel.loadData(false)));

        //自定义表盘状态回调
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceCustomStatus").observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
            // Removing the pending message first collapses a burst of status events. For example,
            // statuses at 0, 40 and 80 ms give one check at about 180 ms instead of three.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 100);
        }));
    }


    @Override
    public final void initViews() {
        binding.setLifecycleOwner(this);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.setLayoutManager(layoutManager);

        // The adapter has to exist before initListeners attaches the click listener to it.
        adapter = new CustomDialAdapter();

        viewModel = new ViewModelProvider(this).get(CustomDialViewModel.class);
        binding.setViewModel(viewModel);

        binding.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is read through the fragment's adapter field, which the parameter shadows. No
        // extras go into the Intent, so the chosen face reaches CustomDialActivity only through
        // WatchFaceUtil's current custom info, set just before.
        WatchFaceUtil.getInstance().setCurrentWatchFaceCustomInfo((WatchFaceCustomInfo) this.adapter.getItem(position));
        startActivity(new Intent(context, CustomDialActivity.class));
    }

    @Override
    public final void onDestroy() {
        RxBus.getInstance().unregister(DialSettingNewActivity.class);
        super.onDestroy();
    }


}
