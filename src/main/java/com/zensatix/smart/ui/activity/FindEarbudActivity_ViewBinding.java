/*
 * Butter Knife binding that fills FindEarbudActivity's view fields from its inflated layout and
 * nulls them on unbind. Every id is required, and castView checks each widget's class, so a
 * missing id or a changed widget type throws during construction. unbind clears target first and
 * throws if called a second time.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DragView;

public class FindEarbudActivity_ViewBinding implements Unbinder {
   public FindEarbudActivity target;

   /**
    * view is the root searched for each id. dvDrag is cast to the app's DragView, so the layout
    * element with that id must be that class.
    */
   public FindEarbudActivity_ViewBinding(FindEarbudActivity target, View view) {
      this.target = target;
      target.ivBack = Utils.castView(Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivBase = Utils.castView(Utils.findRequiredView(view, R.id.iv_base, "field 'ivBase'"), R.id.iv_base, "field 'ivBase'", ImageView.class);
      target.ivLocation = Utils.castView(Utils.findRequiredView(view, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'", ImageView.class);
      target.ivScan = Utils.castView(Utils.findRequiredView(view, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'", ImageView.class);
      target.ivPeople = Utils.castView(Utils.findRequiredView(view, R.id.iv_people, "field 'ivPeople'"), R.id.iv_people, "field 'ivPeople'", ImageView.class);
      target.tvHint = Utils.castView(Utils.findRequiredView(view, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
      target.btExit = Utils.castView(Utils.findRequiredView(view, R.id.bt_exit, "field 'btExit'"), R.id.bt_exit, "field 'btExit'", Button.class);
      target.ivHelp = Utils.castView(Utils.findRequiredView(view, R.id.iv_help, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'", ImageView.class);
      target.dvDrag = Utils.castView(Utils.findRequiredView(view, R.id.dv_drag, "field 'dvDrag'"), R.id.dv_drag, "field 'dvDrag'", DragView.class);
   }

   @Override
   public final void unbind() {
      // Clears the same fields the constructor set. A field added there needs a matching line
      // here.
      FindEarbudActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.ivBack = null;
         target.tvTitle = null;
         target.ivBase = null;
         target.ivLocation = null;
         target.ivScan = null;
         target.ivPeople = null;
         target.tvHint = null;
         target.btExit = null;
         target.ivHelp = null;
         target.dvDrag = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
