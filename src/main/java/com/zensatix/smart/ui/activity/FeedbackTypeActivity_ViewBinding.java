/*
 * Fills FeedbackTypeActivity's view fields from its inflated layout and nulls them again. The
 * constructor looks up each view by resource id with Butter Knife's findRequiredView, which throws
 * when the id is absent. castView then checks that the view has the expected widget class. unbind
 * clears the same fields. One instance serves one activity: the constructor needs the layout
 * already inflated, and unbind may run only once, since a second call finds target already null
 * and throws.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class FeedbackTypeActivity_ViewBinding implements Unbinder {
   /**
    * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind
    * is detected.
    */
   public FeedbackTypeActivity target;

   /**
    * view is the root searched for every id. A missing id or a wrong widget type stops
    * construction with an exception, so the layout and these fields must stay in step.
    */
   public FeedbackTypeActivity_ViewBinding(FeedbackTypeActivity target, View view) {
      this.target = target;
      target.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.llS10 = Utils.castView(Utils.findRequiredView(view, R.id.ll_s10, "field 'llS10'"), R.id.ll_s10, "field 'llS10'", LinearLayout.class);
      target.llF20Pro = Utils.castView(Utils.findRequiredView(view, R.id.ll_f20_pro, "field 'llF20Pro'"), R.id.ll_f20_pro, "field 'llF20Pro'", LinearLayout.class);
      target.llT1 = Utils.castView(Utils.findRequiredView(view, R.id.ll_t1, "field 'llT1'"), R.id.ll_t1, "field 'llT1'", LinearLayout.class);
      target.llApp = Utils.castView(Utils.findRequiredView(view, R.id.ll_app, "field 'llApp'"), R.id.ll_app, "field 'llApp'", LinearLayout.class);
      target.llHolo10 = Utils.castView(Utils.findRequiredView(view, R.id.ll_holo_10, "field 'llHolo10'"), R.id.ll_holo_10, "field 'llHolo10'", LinearLayout.class);
      target.llHolo20 = Utils.castView(Utils.findRequiredView(view, R.id.ll_holo_20, "field 'llHolo20'"), R.id.ll_holo_20, "field 'llHolo20'", LinearLayout.class);
      target.llPl10 = Utils.castView(Utils.findRequiredView(view, R.id.ll_pl10, "field 'llPl10'"), R.id.ll_pl10, "field 'llPl10'", LinearLayout.class);
      target.llAqua10 = Utils.castView(Utils.findRequiredView(view, R.id.ll_aqua10, "field 'llAqua10'"), R.id.ll_aqua10, "field 'llAqua10'", LinearLayout.class);
      target.llOE10 = Utils.castView(Utils.findRequiredView(view, R.id.ll_oe_10, "field 'llOE10'"), R.id.ll_oe_10, "field 'llOE10'", LinearLayout.class);
      target.llE02 = Utils.castView(Utils.findRequiredView(view, R.id.ll_e02, "field 'llE02'"), R.id.ll_e02, "field 'llE02'", LinearLayout.class);
      target.llE03 = Utils.castView(Utils.findRequiredView(view, R.id.ll_e03, "field 'llE03'"), R.id.ll_e03, "field 'llE03'", LinearLayout.class);
      // From here the rows are ConstraintLayouts, not LinearLayouts. Changing a row's container in
      // the XML needs the class argument changed too, or castView throws.
      target.clSoundbar = Utils.castView(Utils.findRequiredView(view, R.id.cl_soundbar, "field 'clSoundbar'"), R.id.cl_soundbar, "field 'clSoundbar'", ConstraintLayout.class);
      target.cl_sw02 = Utils.castView(Utils.findRequiredView(view, R.id.cl_sw02, "field 'cl_sw02'"), R.id.cl_sw02, "field 'cl_sw02'", ConstraintLayout.class);
      target.cl_t88x = Utils.castView(Utils.findRequiredView(view, R.id.cl_t88x, "field 'cl_t88x'"), R.id.cl_t88x, "field 'cl_t88x'", ConstraintLayout.class);
      target.cl_t70x = Utils.castView(Utils.findRequiredView(view, R.id.cl_t70x, "field 'cl_t70x'"), R.id.cl_t70x, "field 'cl_t70x'", ConstraintLayout.class);
      target.cl_rw40 = Utils.castView(Utils.findRequiredView(view, R.id.cl_rw40, "field 'cl_rw40'"), R.id.cl_rw40, "field 'cl_rw40'", ConstraintLayout.class);
      target.iv_back_placeholder = Utils.castView(Utils.findRequiredView(view, R.id.iv_back_placeholder, "field 'iv_back_placeholder'"), R.id.iv_back_placeholder, "field 'iv_back_placeholder'", AppCompatImageView.class);
      // Kept as a plain View with no cast, so any widget type with this id is accepted.
      target.vFeedbackNew = Utils.findRequiredView(view, R.id.v_feedback_new, "field 'vFeedbackNew'");
   }

   @Override
   public final void unbind() {
      // Copying target to a local lets the field be cleared before the views, so the null check
      // below is the one guard against a second unbind.
      FeedbackTypeActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.tvTitle = null;
         target.llS10 = null;
         target.llF20Pro = null;
         target.llT1 = null;
         target.llApp = null;
         target.llHolo10 = null;
         target.llHolo20 = null;
         target.llPl10 = null;
         target.llAqua10 = null;
         target.llOE10 = null;
         target.llE02 = null;
         target.llE03 = null;
         target.clSoundbar = null;
         target.cl_sw02 = null;
         target.cl_t88x = null;
         target.cl_t70x = null;
         target.cl_rw40 = null;
         target.iv_back_placeholder = null;
         target.vFeedbackNew = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
