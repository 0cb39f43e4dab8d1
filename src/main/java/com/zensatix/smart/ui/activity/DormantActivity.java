/*
 * Lists four auto-sleep choices and sends the tapped one to the earbuds through the GAIA command
 * sender. onPreCreate builds the items and marks the one whose label equals the "dormant" extra.
 * onPostCreate wires the tap, which moves the mark, sends COMMAND_DORMANT and posts the new label
 * to HeadsetSetActivity over RxBus. init must have set commandSender before any tap.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import bus.RxBus;
import command.CommandSender;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.DormantBean;
import com.zensatix.smart.bean.MainSetItem;
import com.zensatix.smart.ui.adapter.DormantAdapter;

import java.util.ArrayList;

/**
 * The earbuds' auto-sleep timer: after 15, 30 or 60 minutes without use, or never. The "dormant"
 * extra is the choice shown on the headset screen; the one picked is sent to the earbuds and
 * shown there.
 */
public class DormantActivity extends BaseActivity {
    /** The earbuds' command that sets the auto-sleep minutes (255 = never). */
    public static final int COMMAND_DORMANT = 9;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    public String dormant;
    public ArrayList<DormantBean> items;
    public DormantAdapter adapter;
    public CommandSender commandSender;

    @Override
    public final void onPreCreate() {
        // May be null, in which case no item starts marked.
        dormant = getIntent().getStringExtra("dormant");
        items = new ArrayList<>();
        addItem(getString(R.string.after_minutes, getString(R.string.fifteen_minutes)), 15);
        addItem(getString(R.string.after_minutes, getString(R.string.thirty_minutes)), 30);
        addItem(getString(R.string.after_minutes, getString(R.string.sixty_minutes)), 60);
        // 255 fills the whole byte: (byte) 255 is -1, the 0xFF bit pattern sent for never.
        addItem(getString(R.string.never), 255);
        adapter = new DormantAdapter(items);
        rvItems.setLayoutManager(new LinearLayoutManager(activity));
        rvItems.setAdapter(adapter);
    }

    private void addItem(String name, int minutes) {
        // Marking compares the displayed text, so the extra must be exactly one of these labels in
        // the current language; otherwise nothing is marked.
        items.add(new DormantBean(name, minutes, name.equals(dormant)));
    }

    @Override
    public final void onPostCreate() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Every mark is cleared before the tapped one is set, so only one item is ever
            // selected; notifyDataSetChanged then redraws them all.
            for (DormantBean bean : items) {
                bean.setSelect(false);
            }
            DormantBean bean = items.get(position);
            bean.setSelect(true);
            adapter.notifyDataSetChanged();
            // One payload byte holds the minutes, and all four values fit in 0 to 255.
            commandSender.sendCommand(COMMAND_DORMANT, new byte[]{(byte) bean.getMinutes()});
            // Posts to HeadsetSetActivity's channel the new label, keyed to the tv_dormant row.
            RxBus.getInstance().post(HeadsetSetActivity.class, new MainSetItem(R.id.tv_dormant, bean.getName()));
        });
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.auto_sleep));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dormant;
    }

    @Override
    public final void init() {
        commandSender = GaiaClientService.getQtilBridge().getCommandSender();
    }
}
