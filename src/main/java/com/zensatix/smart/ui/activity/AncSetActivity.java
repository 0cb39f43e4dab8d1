/*
 * Builds a three-row list of noise modes, marks the one passed in as anc_mode, and on a row tap
 * sends the new mode and records it as current. init fetches the command sender. onPreCreate fills
 * the list and subscribes to RxBus events keyed by this class, each of which shows an
 * operation-failed toast. onDestroy unregisters that key.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.listener.AncModeAdapter;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.AncModeBean;
import com.zensatix.smart.base.BaseActivity;

import command.CommandSender;
import bus.RxBus;
import app.gaia2.GaiaClientService;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * Screen for choosing one of three noise modes. The choice is sent through the command sender
 * taken from GaiaClientService.
 */
public class AncSetActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    public int ancMode;

    public ArrayList modeList;

    public AncModeAdapter adapter;

    public CommandSender ancController;

    public long startTime;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_anc_set;
    }

    @Override
    public final void init() {
        ancController = GaiaClientService.getQtilBridge().getCommandSender();
    }

    @Override
    public final void onPreCreate() {
        ancMode = getIntent().getIntExtra("anc_mode",0);
        modeList = new ArrayList();
        // A row is checked only when anc_mode equals its mode value of 1, 2 or 3; the default 0
        // leaves all three unchecked.
        AncModeBean ancBean = new AncModeBean(getString(R.string.anc_mode),ancMode == 1,1);
        AncModeBean normalBean = new AncModeBean(getString(R.string.normal_mode),ancMode == 2,2);
        AncModeBean fullyBean = new AncModeBean(getString(R.string.fully_mode),ancMode == 3,3);
        modeList.add(ancBean);
        modeList.add(normalBean);
        modeList.add(fullyBean);

        adapter = new AncModeAdapter(activity,modeList);
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(adapter);

        RxBus.getInstance().toObservable(AncSetActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventData -> Toast.makeText(activity,
                        R.string.opertion_failed_and_try_again, Toast.LENGTH_SHORT).show());
    }


    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.anc_set));
    }

    @Override
    public final void onPostCreate() {
        // The local mode is updated right after the send. Tapping the second row while in mode 1
        // switches to mode 2, and tapping it again sends nothing. A failure later reported over
        // RxBus only shows a toast and does not restore the previous value.
        adapter.setOnItemClickListener((position, isCheck) -> {
                    // 列表位置 0..2 对应模式 1..3
                    int realMode = position + 1;
                    // Choosing the current mode, or having no controller, sends nothing.
                    if (realMode != ancMode && ancController != null){
                        startTime = System.currentTimeMillis();
                        ancController.setAncMode(realMode);
                        ancMode = realMode;
                    }
                }
        );
    }

    @Override
    public final void onDestroy() {
        RxBus.getInstance().unregister(AncSetActivity.class);
        super.onDestroy();
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }



}
