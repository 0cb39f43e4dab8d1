/*
 * One callback object implements many listener interfaces, with its behavior picked by type and
 * its target cast to the class that type expects. accept forwards progress to a dial dialog;
 * onItemSelected fills agreement, feedback-off or notification-permission dialogs; onArticleClick
 * opens an article page; onItemClick handles country or color choice. onSelectionChanged,
 * onRefresh and onDeviceData ignore type and cast target directly. The creator must pair type and
 * target for the method that will be called, since a mismatch throws ClassCastException.
 */
package com.zensatix.smart.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.base.AppDialog;
import app.callbacks.MultiActionClickListener;
import app.log.StorageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.CountryBean;
import com.zensatix.smart.bean.watch.SelectedColorPaletteInfo;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.watch.AppRemindActivity;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.ui.adapter.MoreMusicAdapter;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.ui.fragment.ShopFragment;
import com.zensatix.smart.ui.view.ColorPaletteView;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.RoundedRectView;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.TextSpanUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;
import app.databinding.ShopWebBinding;
import device.DeviceCallbacks;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.ui.dialsetting.DialMarketFragment;
import app.ui.dialsetting.DialSettingFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.listener.IntentListener;
import packet.ResponsePacket;

import java.lang.ref.WeakReference;
import io.reactivex.functions.Consumer;

public final class MultiActionCallback implements MoreMusicAdapter.CollectClickListener, MoreMusicAdapter.MoreMusicClickListener, BottomSelectDialog.OnItemSelectListener, DeviceCallbacks.OnDeviceDataListener, FindNewsListAdapter.ArticleClickListener, OnItemClickListener, ZensatixRadioGridLayout.CheckedChangeCallback, Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Values tested: 10 in accept, 1 and 5 in onItemSelected, 3 in onArticleClick, 4 in
     * onItemClick; each method sends every other value to its default branch.
     */
    public final int type;
    public final Object target;

    public MultiActionCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        // The emitted value must be an Integer holding the progress, passed unchanged to the
        // download view.
        Integer num = (Integer) obj;
        switch (this.type) {
            case 10:
                DialMarketFragment dialMarketFragment = (DialMarketFragment) this.target;
                Dialog dialog = dialMarketFragment.progressDialog;
                // Progress that arrives before the dialog exists or after it closes is dropped.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                LogUtils.d("progress = " + num);
                dialMarketFragment.progressDialog.binding.downloadView.setProgress(num.intValue());
                return;
            default:
                // Any type other than 10 treats target as a DialSettingFragment and updates its
                // sync dialog the same way.
                DialSettingFragment dialSettingFragment = (DialSettingFragment) this.target;
                Dialog dialog2 = dialSettingFragment.syncDialog;
                if (dialog2 == null || !dialog2.isShowing()) {
                    return;
                }
                LogUtils.d("progress = " + num);
                dialSettingFragment.syncDialog.binding.downloadView.setProgress(num.intValue());
                return;
        }
    }

    @Override // app.dialog.BottomSelectDialog.OnItemSelectListener
    public final void onItemSelected(DialogViewHolder dialogViewHolder, AppDialog dialog) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 1:
                AuthCodeLoginActivity authCodeLoginActivity = (AuthCodeLoginActivity) obj;
                TextView textView = (TextView) dialogViewHolder.findView(R.id.tv_desc);
                String string = authCodeLoginActivity.getString(R.string.agreement_privacy_content);
                String string2 = authCodeLoginActivity.getString(R.string.user_agreement);
                String privacyPolicyText = authCodeLoginActivity.getString(R.string.privacy_policy);
                int i3 = 0;
                int i4 = 0;
                // For the English text the links are looked up after the first occurrence of each phrase
                if (string2.equals("User agreement")) {
                    i3 = string.indexOf(string2) + string2.length();
                    i4 = string.indexOf(privacyPolicyText) + privacyPolicyText.length();
                }
                int color = authCodeLoginActivity.getResources().getColor(R.color.color_717ea0);
                // The spans reach the activity only through WeakReference, so the dialog text does
                // not keep the activity alive.
                ClickableSpan[] clickableSpanArr = {new AuthCodeLoginActivity.AgreementSpan(new WeakReference<>(authCodeLoginActivity), "user_agreement"), new AuthCodeLoginActivity.AgreementSpan(new WeakReference<>(authCodeLoginActivity), "private_policy")};
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int indexOf = string.indexOf(string2, i3);
                int length = string2.length() + indexOf;
                int indexOf2 = string.indexOf(privacyPolicyText, i4);
                int length2 = privacyPolicyText.length() + indexOf2;
                spannableStringBuilder.append((CharSequence) string);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and 17 is SPAN_INCLUSIVE_EXCLUSIVE; each
                // phrase gets a click span, an underline and a color over the same range.
                spannableStringBuilder.setSpan(clickableSpanArr[0], indexOf, length, 33);
                spannableStringBuilder.setSpan(clickableSpanArr[1], indexOf2, length2, 33);
                spannableStringBuilder.setSpan(new TextSpanUtils.LinkUnderlineSpan(), indexOf, length, 17);
                spannableStringBuilder.setSpan(new TextSpanUtils.LinkUnderlineSpan(), indexOf2, length2, 17);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), indexOf, length, 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), indexOf2, length2, 33);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps; highlight
                // color 0 is transparent, so a tapped link is not tinted.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableStringBuilder);
                textView.setHighlightColor(0);
                // Agree only dismisses; refuse goes to DialogActionListener with the activity and
                // dialog.
                dialogViewHolder.setClickListener(R.id.bt_agree, new DialogDismissClickListener(dialog, 1));
                dialogViewHolder.setClickListener(R.id.bt_refuse, new DialogActionListener(2, authCodeLoginActivity, dialog));
                return;
            case 5:
                FeedbackDetailActivity feedbackDetailActivity = (FeedbackDetailActivity) obj;
                dialogViewHolder.setText2(R.id.tv_title, feedbackDetailActivity.getString(R.string.off));
                dialogViewHolder.setText2(R.id.tv_desc, feedbackDetailActivity.getString(R.string.feedback_details_off_tip));
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new ConfirmDialogClickListener(feedbackDetailActivity, dialog, 1));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(dialog, 2));
                return;
            default:
                // Any type other than 1 and 5 builds the notification-permission dialog for an
                // AppRemindActivity.
                AppRemindActivity appRemindActivity = (AppRemindActivity) obj;
                dialogViewHolder.setText2(R.id.bt_comfirm, appRemindActivity.getString(R.string.set));
                dialogViewHolder.setText2(R.id.tv_title, appRemindActivity.getString(R.string.notify_pemission_title));
                dialogViewHolder.setText2(R.id.tv_desc, appRemindActivity.getString(R.string.notification_note, appRemindActivity.getString(R.string.app_name)));
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new MultiActionClickListener(0, appRemindActivity, dialog));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogActionListener(4, appRemindActivity, dialog));
                return;
        }
    }

    @Override // com.zensatix.smart.ui.view.ZensatixRadioGridLayout.CheckedChangeCallback
    public final void onSelectionChanged(ZensatixRadioGridLayout zensatixRadioGridLayout, int i) {
        // Delegates to RW40SetActivity whatever type holds.
        RW40SetActivity.onSignalSourceChecked((RW40SetActivity) this.target, zensatixRadioGridLayout, i);
    }

    @Override // SwipeRefreshLayout.OnRefreshListener (ShopFragment's pull-to-refresh)
    public final void onRefresh() {
        ShopFragment shopFragment = (ShopFragment) this.target;
        // Online, reloadTask is posted on the root view after 1000 ms and the page reloads at
        // once; offline, a toast shows and the refresh ends with false so the spinner stops.
        if (NetworkUtils.hasConnectedNetwork(shopFragment.context)) {
            shopFragment.rootView.getRootView().postDelayed(shopFragment.reloadTask, 1000L);
            shopFragment.reloadIfOnline();
        } else {
            ToastUtils.showToastById(R.string.no_net);
            shopFragment.binding.refreshLayout.finishRefresh(false);
        }
    }

    @Override // com.zensatix.smart.ui.adapter.FindNewsListAdapter.ArticleClickListener
    public final void onArticleClick(ArticleInfo articleInfo) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 3:
                SearchArticleActivity searchArticleActivity = (SearchArticleActivity) obj;
                Intent intent = new Intent(searchArticleActivity, WebviewActivity.class);
                intent.putExtra("ARTICLE_INFO", articleInfo);
                searchArticleActivity.startActivity(intent);
                return;
            default:
                FindTabFragment findTabFragment = (FindTabFragment) obj;
                // Only this branch drops the click when isRapidCallDefault() returns true or the
                // article is null; type 3 opens it unchecked.
                if (StorageManager.isRapidCallDefault() || articleInfo == null) {
                    return;
                }
                // The host activity must be a MainActivity for this cast to succeed.
                Intent intent2 = new Intent((MainActivity) findTabFragment.getActivity(), WebviewActivity.class);
                intent2.putExtra("ARTICLE_INFO", articleInfo);
                findTabFragment.startActivity(intent2);
                return;
        }
    }

    @Override // OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 4:
                SelectCountryActivity selectCountryActivity = (SelectCountryActivity) obj;
                // The adapter position i is used directly as the index into countries.
                CountryBean countryBean = (CountryBean) selectCountryActivity.countries.get(i);
                // Tapping the current country does nothing; otherwise a non-cancelable confirm
                // dialog hands the change to CountryChangeBinder.
                if (countryBean.isSelect()) {
                    return;
                }
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                bottomSelectDialog.layoutId = R.layout.dialog_cancel_comfrim;
                bottomSelectDialog.selectListener = new CountryChangeBinder(selectCountryActivity, i, countryBean);
                bottomSelectDialog.margin = 50;
                bottomSelectDialog.cancelable = false;
                bottomSelectDialog.show(selectCountryActivity.getSupportFragmentManager());
                return;
            default:
                ColorPaletteView colorPaletteView = (ColorPaletteView) obj;
                // Re-tapping the selected cell is ignored; colorResIds must have an entry for
                // every position.
                if (i != colorPaletteView.selectedIndex) {
                    int i4 = ColorPaletteView.colorResIds[i];
                    colorPaletteView.selectedIndex = i;
                    IntentListener intentListener = colorPaletteView.intentListener;
                    if (intentListener != null) {
                        intentListener.onIntent(new SelectedColorPaletteInfo(i4, i));
                    }
                    RoundedRectView roundedRectView = colorPaletteView.roundedRectView;
                    int right = view.getRight();
                    int i5 = colorPaletteView.cellSpacing;
                    // The highlight box grows out from the tapped cell by three spacings plus
                    // padding. Example: spacing 4, size 40, padding 2, cell right and bottom 100
                    // gives left = 100-12-40+2 = 50, top = 50, right = 100+12+2 = 114, bottom =
                    // 114.
                    int i6 = ((right - (i5 * 3)) - colorPaletteView.cellSize) + colorPaletteView.cellPadding;
                    int bottom = view.getBottom();
                    int i7 = colorPaletteView.cellSize;
                    int i8 = colorPaletteView.cellPadding;
                    int i9 = i5 * 3;
                    int i10 = ((bottom - i7) - i9) + i8;
                    int right2 = view.getRight() + i9 + i8;
                    int bottom2 = view.getBottom() + i9 + i8;
                    roundedRectView.left = i6;
                    roundedRectView.top = i10;
                    roundedRectView.right = right2;
                    roundedRectView.bottom = bottom2;
                    // invalidate is needed for the new bounds to be drawn.
                    roundedRectView.invalidate();
                    return;
                }
                return;
        }
    }

    @Override // device.DeviceCallbacks.OnDeviceDataListener
    public final void onDeviceData(ResponsePacket devicePacket) {
        EarbudTemperatureTestActivity earbudTemperatureTestActivity = (EarbudTemperatureTestActivity) this.target;
        byte[] bArr = devicePacket.payload;
        // Null or empty payloads are ignored.
        if (bArr == null || bArr.length == 0) {
            return;
        }
        // Only command 7 is handled, and its payload needs at least two bytes: left then right ear
        // temperature, read as signed bytes, so 0x24 shows as 36.
        if (devicePacket.header.command == 7) {
            TextView textView = earbudTemperatureTestActivity.tvLeft;
            textView.setText("左耳温度:" + ((int) bArr[0]) + "℃");
            TextView textView2 = earbudTemperatureTestActivity.tvRight;
            textView2.setText("右耳温度:" + ((int) bArr[1]) + "℃");
        }
    }
}
