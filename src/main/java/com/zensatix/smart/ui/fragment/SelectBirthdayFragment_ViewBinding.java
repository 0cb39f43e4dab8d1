/*
 * Binds the birthday fragment's three picker wheels and Next button for ButterKnife. The
 * constructor finds each required view by id and casts it to its field type. unbind nulls the
 * fields once and throws if called again.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.picker.PickerView;

import butterknife.internal.Utils;

public class SelectBirthdayFragment_ViewBinding implements Unbinder {
  public SelectBirthdayFragment target;

  /**
   * Fills every field before returning. A missing id or a wrong view type throws, and the message
   * names the field.
   */
  public SelectBirthdayFragment_ViewBinding(SelectBirthdayFragment target, View source) {
    this.target = target;

    target.birthdayPickerViewYear = Utils.castView(Utils.findRequiredView(source, R.id.birthday_picker_view_year, "field 'birthdayPickerViewYear'"), R.id.birthday_picker_view_year, "field 'birthdayPickerViewYear'", PickerView.class);
    target.birthdayPickerViewMonth = Utils.castView(Utils.findRequiredView(source, R.id.birthday_picker_view_month, "field 'birthdayPickerViewMonth'"), R.id.birthday_picker_view_month, "field 'birthdayPickerViewMonth'", PickerView.class);
    target.birthdayPickerViewDay = Utils.castView(Utils.findRequiredView(source, R.id.birthday_picker_view_day, "field 'birthdayPickerViewDay'"), R.id.birthday_picker_view_day, "field 'birthdayPickerViewDay'", PickerView.class);
    target.birthdaySelectNext = Utils.castView(Utils.findRequiredView(source, R.id.birthday_select_next, "field 'birthdaySelectNext'"), R.id.birthday_select_next, "field 'birthdaySelectNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectBirthdayFragment target = this.target;
    // Guards against a second unbind, then drops the fragment reference before clearing the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayPickerViewYear = null;
    target.birthdayPickerViewMonth = null;
    target.birthdayPickerViewDay = null;
    target.birthdaySelectNext = null;
  }
}
