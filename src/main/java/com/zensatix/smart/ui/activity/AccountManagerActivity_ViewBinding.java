/*
 * Connects an AccountManagerActivity to the views of its inflated layout and later detaches them.
 * The constructor looks up every required id under the given root view, checks each view against
 * its declared type and stores it in the matching activity field. unbind reverses this by nulling
 * the same sixteen fields. The two lists must stay in step: a field added to one and not the other
 * either stays unset or keeps its view after unbinding.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.ui.view.SettingItemView;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    public AccountManagerActivity target;

    /**
     * findRequiredView fails with an error naming the field when an id is missing under source,
     * and castView fails when the found view is not the stated class. A layout change that drops
     * or retypes one of these views therefore breaks here, at bind time, rather than later at use.
     */
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The setting rows are cast to the app's own SettingItemView, so the layout must declare
        // them with that class and not as a plain layout.
        target.sivThirdAccountBind = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_third_account_bind, "field 'sivThirdAccountBind'"), R.id.siv_third_account_bind, "field 'sivThirdAccountBind'", SettingItemView.class);
        target.sivAccountChangeBind = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_account_change_bind, "field 'sivAccountChangeBind'"), R.id.siv_account_change_bind, "field 'sivAccountChangeBind'", SettingItemView.class);
        target.sivSetRepairPassword = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_set_repair_password, "field 'sivSetRepairPassword'"), R.id.siv_set_repair_password, "field 'sivSetRepairPassword'", SettingItemView.class);
        target.sivAccountLogout = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_account_logout, "field 'sivAccountLogout'"), R.id.siv_account_logout, "field 'sivAccountLogout'", SettingItemView.class);
        target.sivAccountBind = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_account_bind, "field 'sivAccountBind'"), R.id.siv_account_bind, "field 'sivAccountBind'", SettingItemView.class);
        target.btnLoginOut = Utils.castView(
                Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut'"), R.id.btn_login_out, "field 'btnLoginOut'", LoadingButton.class);
        target.llGroup = Utils.castView(
                Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup'"), R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.tvTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llThirdAccountGroup = Utils.castView(
                Utils.findRequiredView(source, R.id.ll_third_account_group, "field 'llThirdAccountGroup'"), R.id.ll_third_account_group, "field 'llThirdAccountGroup'", LinearLayout.class);
        target.sivThirdAccountLogout = Utils.castView(
                Utils.findRequiredView(source, R.id.siv_third_account_logout, "field 'sivThirdAccountLogout'"), R.id.siv_third_account_logout, "field 'sivThirdAccountLogout'", SettingItemView.class);
        // The head picture and nickname rows are kept both as their containers and as the image or
        // text inside them.
        target.cl_head_picture = Utils.castView(
                Utils.findRequiredView(source, R.id.cl_head_picture, "field 'cl_head_picture'"), R.id.cl_head_picture, "field 'cl_head_picture'", ConstraintLayout.class);
        target.iv_head_picture = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_head_picture, "field 'iv_head_picture'"), R.id.iv_head_picture, "field 'iv_head_picture'", ImageView.class);
        target.cl_nickname = Utils.castView(
                Utils.findRequiredView(source, R.id.cl_nickname, "field 'cl_nickname'"), R.id.cl_nickname, "field 'cl_nickname'", ConstraintLayout.class);
        target.tv_nickname = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'"), R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        // divide_line is stored as a plain View, so no type check applies and any view type with
        // this id is accepted.
        target.divide_line = Utils.findRequiredView(
                source, R.id.divide_line, "field 'divide_line'");
    }

    @Override
    public final void unbind() {
        // Because the target is copied locally and the field cleared before any view is nulled, a
        // second unbind finds null and throws instead of running twice.
        AccountManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views so they cannot be used
        // after unbinding.
        target.ivBack = null;
        target.sivThirdAccountBind = null;
        target.sivAccountChangeBind = null;
        target.sivSetRepairPassword = null;
        target.sivAccountLogout = null;
        target.sivAccountBind = null;
        target.btnLoginOut = null;
        target.llGroup = null;
        target.tvTitle = null;
        target.llThirdAccountGroup = null;
        target.sivThirdAccountLogout = null;
        target.cl_head_picture = null;
        target.iv_head_picture = null;
        target.cl_nickname = null;
        target.tv_nickname = null;
        target.divide_line = null;
    }
}
