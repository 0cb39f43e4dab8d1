/*
 * Binds DeveloperOptionActivity's fields and click handlers to views found in the given source
 * view, and undoes that in unbind. The constructor looks up each required id, casts it to the
 * field's type, and for each of the eight clickable rows stores the view and attaches its own
 * listener class that forwards to target.onViewClicked. unbind may run only once: it drops the
 * target, nulls the activity's view fields and detaches every stored listener.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

public class DeveloperOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  public DeveloperOptionActivity target;

  /**
   * The clickable row views are kept only so unbind can remove their listeners; each one is filled
   * in the constructor.
   */
  public View serverEnvironmentView;

  public View logcatView;

  public View micView;

  public View gsensorView;

  public View earbudTemperatureView;

  public View setLightView;

  public View deviceInfoView;

  public View markMainView;

  public DeveloperOptionActivity_ViewBinding(final DeveloperOptionActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent from source, naming the quoted
    // description in its message, so every id here must exist in the layout.
    target.cbToggle = Utils.castView(Utils.findRequiredView(source, R.id.cb_toggle, "field 'cbToggle'"), R.id.cb_toggle, "field 'cbToggle'", CheckBox.class);
    target.cbOtaBeta = Utils.castView(Utils.findRequiredView(source, R.id.cb_ota_beta, "field 'cbOtaBeta'"), R.id.cb_ota_beta, "field 'cbOtaBeta'", CheckBox.class);
    // The environment row is both a field and a click target, so the same view is cast into the
    // field and also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.siv_server_environment, "field 'sivServerEnvironment' and method 'onViewClicked'");
    target.sivServerEnvironment = Utils.castView(view, R.id.siv_server_environment, "field 'sivServerEnvironment'", SettingItemView.class);
    serverEnvironmentView = view;
    view.setOnClickListener(new ServerEnvironmentClickListener(target));
    target.llBluetoothOption = Utils.castView(Utils.findRequiredView(source, R.id.ll_bluetooth_option, "field 'llBluetoothOption'"), R.id.ll_bluetooth_option, "field 'llBluetoothOption'", LinearLayout.class);
    target.rlOtaBeta = Utils.castView(Utils.findRequiredView(source, R.id.rl_ota_beta, "field 'rlOtaBeta'"), R.id.rl_ota_beta, "field 'rlOtaBeta'", RelativeLayout.class);
    // Rows that only take clicks are looked up without a cast, since no field holds them.
    view = Utils.findRequiredView(source, R.id.siv_logcat, "method 'onViewClicked'");
    logcatView = view;
    view.setOnClickListener(new LogcatClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_mic, "method 'onViewClicked'");
    micView = view;
    view.setOnClickListener(new MicClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_gsenor, "method 'onViewClicked'");
    gsensorView = view;
    view.setOnClickListener(new GsensorClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_earbud_temperature, "method 'onViewClicked'");
    earbudTemperatureView = view;
    view.setOnClickListener(new EarbudTemperatureClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_divice_info, "method 'onViewClicked'");
    deviceInfoView = view;
    view.setOnClickListener(new DeviceInfoClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_set_light, "method 'onViewClicked'");
    setLightView = view;
    view.setOnClickListener(new SetLightClickListener(target));
    view = Utils.findRequiredView(source, R.id.siv_mark_main, "method 'onViewClicked'");
    markMainView = view;
    view.setOnClickListener(new MarkMainClickListener(target));
  }

  @Override
  public final void unbind() {
    DeveloperOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps leaves the binding marked as cleared even if a
    // later step throws.
    this.target = null;

    target.cbToggle = null;
    target.cbOtaBeta = null;
    target.sivServerEnvironment = null;
    target.llBluetoothOption = null;
    target.rlOtaBeta = null;

    // Removing the listeners drops the views' references to listeners that each hold the activity.
    serverEnvironmentView.setOnClickListener(null);
    serverEnvironmentView = null;
    logcatView.setOnClickListener(null);
    logcatView = null;
    micView.setOnClickListener(null);
    micView = null;
    gsensorView.setOnClickListener(null);
    gsensorView = null;
    earbudTemperatureView.setOnClickListener(null);
    earbudTemperatureView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    setLightView.setOnClickListener(null);
    setLightView = null;
    markMainView.setOnClickListener(null);
    markMainView = null;
  }
}
