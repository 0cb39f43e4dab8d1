/*
 * Holds final references to eleven check boxes and two linear layouts from one inflated layout,
 * all handed in once by a subclass constructor. Nothing is observed or bound here, so code that
 * uses the group reads and changes the views directly through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxGroupBinding extends ViewDataBinding {
  public final CheckBox checkBox1;

  public final CheckBox checkBox2;

  public final CheckBox checkBox3;

  public final CheckBox checkBox4;

  public final CheckBox checkBox5;

  public final CheckBox checkBox6;

  public final CheckBox checkBox7;

  public final CheckBox checkBox8;

  public final CheckBox checkBox9;

  public final CheckBox checkBox10;

  public final CheckBox checkBox11;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public CheckBoxGroupBinding(Object _bindingComponent, View _root,
      CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8,
      CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, LinearLayout linearLayout1,
      LinearLayout linearLayout2) {
    // The third argument is the number of observable slots, and zero means this binding never
    // receives field-change callbacks.
    super(_bindingComponent, _root, 0);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
  }

}
