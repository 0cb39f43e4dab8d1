/*
 * Dispatches a click by integer type, casting the stored target to the matching screen and reading
 * or driving its fields directly. Type 0 checks and submits an account bind, and type 1 routes a
 * splash-ad tap to a store app, a web page or the main screen depending on the ad's jumpType. Type
 * 2 pauses music playback and type 3 dismisses a dialog. The listener keeps no state beyond the
 * type and target fixed at construction.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.CommonUtils;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.AccountBindRequest;
import com.zensatix.smart.bean.AdvertiseInfo;
import app.base.AppDialog;
import app.log.StorageManager;
import app.util.ToolUtils;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.ToastUtils;

/**
 * Type selects the target: 0 AccountBindActivity, 1 AdSplashActivity, 2 MediaPlayMusicActivity, 3
 * AppDialog. Any other type does nothing (it was a material SearchView action that the app never
 * creates). A mismatched target fails on the cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Argument order is type, then target; RadioCheckedListener and SwitchCheckedListener take the
     * target first.
     */
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String jdUrl;
        String tmallUrl;
        int clickType = this.type;
        Object targetObject = this.target;
        switch (clickType) {
            case 0:
                AccountBindActivity accountBindActivity = (AccountBindActivity) targetObject;
                int accountBindDefault = AccountBindActivity.DEFAULT_VALUE;
                accountBindActivity.getClass();
                // A tap that StorageManager reports as coming too quickly is dropped before any
                // input is read, so a quick second tap does not send another bind request.
                if (StorageManager.isRapidCallDefault()) {
                    return;
                }
                String account = accountBindActivity.etAccount.getText().toString();
                // The auth code is hashed with CommonUtils.md5 and only the hash goes into the
                // request; the account text is sent as typed, with no trimming.
                String md5 = CommonUtils.md5(accountBindActivity.etAuthcode.getText().toString());
                // The account must pass either the phone check or the email check; text failing
                // both gets a toast and no request, and the button does not enter loading.
                if (!ToolUtils.isValidPhone(account) && !ToolUtils.isValidEmail(account)) {
                    ToastUtils.showToastById(R.string.input_correct_account);
                    return;
                }
                // Loading starts before the presenter call; AccountBindRequest takes the hash
                // first and the account second.
                accountBindActivity.btnSure.startLoading();
                accountBindActivity.presenter.bindPhone(new AccountBindRequest(md5, account));
                return;
            case 1:
                AdSplashActivity adSplashActivity = (AdSplashActivity) targetObject;
                AdvertiseInfo advertiseInfo = adSplashActivity.advertiseInfo;
                // With no ad loaded, the tap behaves like a normal entry into the app.
                if (advertiseInfo == null) {
                    adSplashActivity.checkPrivacyThenEnter();
                    return;
                }
                int jumpType = advertiseInfo.jumpType;
                // First store family: type 2 builds a shop link keyed by shopId and type 4 a
                // product link keyed by skuId, both filled from shopIdOrGoodsId.
                if (jumpType == 2 || jumpType == 4) {
                    // The order of preference is the installed store app, then an http or https
                    // jumpLink, then a toast asking the user to install the app.
                    if (adSplashActivity.isAppInstalled("com.jingdong.app.mall")) {
                        // Every path that leaves the splash through a store or web link sets
                        // jumpRequested and reports the skip before navigating.
                        adSplashActivity.jumpRequested = true;
                        adSplashActivity.reportAdSkip();
                        int linkType = advertiseInfo.jumpType;
                        if (linkType == 2) {
                            // For example, shopIdOrGoodsId 1234 yields params JSON containing
                            // "shopId":"1234"; the id is inserted without escaping.
                            jdUrl = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"" + advertiseInfo.shopIdOrGoodsId + "\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}";
                        } else {
                            // The type 4 link carries its JSON already percent-encoded, with the
                            // id spliced into the middle.
                            jdUrl = linkType == 4 ? "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22" + advertiseInfo.shopIdOrGoodsId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D" : null;
                        }
                        // The app deep link goes through openUrlInBrowser rather than through the
                        // explicit VIEW intent that the web fallback builds.
                        adSplashActivity.openUrlInBrowser(jdUrl);
                        return;
                    }
                    String jumpLink = advertiseInfo.jumpLink;
                    if (jumpLink != null && !jumpLink.isEmpty()) {
                        String link = advertiseInfo.jumpLink;
                        if (!TextUtils.isEmpty(link) && (link.startsWith("http://") || link.startsWith("https://"))) {
                            adSplashActivity.jumpRequested = true;
                            adSplashActivity.reportAdSkip();
                            // An implicit VIEW intent lets the system choose the handler for the
                            // web link.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(advertiseInfo.jumpLink));
                            adSplashActivity.startActivity(intent);
                            return;
                        }
                    }
                    ToastUtils.showToast(adSplashActivity.getString(R.string.please_download_and_install_jingdong_first));
                    return;
                }
                // Second store family: type 3 opens a shop and type 5 an item; two store apps are
                // tried in turn before the web link and the toast.
                if (jumpType == 3 || jumpType == 5) {
                    if (adSplashActivity.isAppInstalled("com.tmall.wireless")) {
                        adSplashActivity.jumpRequested = true;
                        adSplashActivity.reportAdSkip();
                        int linkType = advertiseInfo.jumpType;
                        if (linkType == 3) {
                            // E.g. id 42 with type 3 appends shopId=42 to the shop URL, while type
                            // 5 appends the id after action:item:id=.
                            tmallUrl = "tmall://page.tm/shop?shopId=" + advertiseInfo.shopIdOrGoodsId;
                        } else {
                            tmallUrl = linkType == 5 ? "tmall://tmallclient/?action:item:id=" + advertiseInfo.shopIdOrGoodsId : null;
                        }
                        adSplashActivity.openUrlInBrowser(tmallUrl);
                        return;
                    }
                    // If the first app is missing, the second package is tried with the same
                    // mapping, using shop_id= for type 3 and id= for type 5.
                    if (adSplashActivity.isAppInstalled("com.taobao.taobao")) {
                        adSplashActivity.jumpRequested = true;
                        adSplashActivity.reportAdSkip();
                        int linkType = advertiseInfo.jumpType;
                        adSplashActivity.openUrlInBrowser(linkType == 3 ? "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + advertiseInfo.shopIdOrGoodsId : linkType == 5 ? "taobao://item.taobao.com/item.htm?id=" + advertiseInfo.shopIdOrGoodsId : null);
                        return;
                    }
                    String jumpLink = advertiseInfo.jumpLink;
                    if (jumpLink != null && !jumpLink.isEmpty()) {
                        String link = advertiseInfo.jumpLink;
                        if (!TextUtils.isEmpty(link) && (link.startsWith("http://") || link.startsWith("https://"))) {
                            adSplashActivity.jumpRequested = true;
                            adSplashActivity.reportAdSkip();
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setData(Uri.parse(advertiseInfo.jumpLink));
                            adSplashActivity.startActivity(intent2);
                            return;
                        }
                    }
                    // Reached when neither app is installed and jumpLink is empty or not a web
                    // URL.
                    ToastUtils.showToast(adSplashActivity.getString(R.string.please_download_and_install_tianmao_first));
                    return;
                }
                // Type 6 opens the main screen; the skip is reported before the login check, so it
                // is reported even when the user stays and sees a toast.
                if (jumpType == 6) {
                    adSplashActivity.reportAdSkip();
                    if (AccountSession.isLoggedIn()) {
                        // This branch sets jumped, not jumpRequested, and uploads the location
                        // before leaving.
                        adSplashActivity.jumped = true;
                        adSplashActivity.uploadUserLocation();
                        // The whole AdvertiseInfo is handed to MainActivity under the
                        // parcelable_data extra.
                        adSplashActivity.startActivity(new Intent(adSplashActivity.activity, MainActivity.class).putExtra("parcelable_data", adSplashActivity.advertiseInfo));
                        // The splash leaves the back stack, as it does when the countdown ends.
                        adSplashActivity.finish();
                        return;
                    }
                    ToastUtils.showToastById(R.string.please_log_in_first_and_then_view);
                    return;
                }
                // Any other jumpType ignores the tap.
                return;
            case 2:
                MediaPlayMusicActivity mediaPlayMusicActivity = (MediaPlayMusicActivity) targetObject;
                // 8 is View.GONE: the pause happens only while the play icon is hidden and a track
                // is loaded, and in every other state the tap is ignored.
                if (mediaPlayMusicActivity.iv_play.getVisibility() != 8 || mediaPlayMusicActivity.music == null) {
                    return;
                }
                // The pause goes through the shared MusicPlayController instance, not through the
                // activity.
                MusicPlayController.getInstance().pause(true);
                return;
            case 3:
                AppDialog appDialog = (AppDialog) targetObject;
                int soundbarDefault = SoundbarSetActivity.DEFAULT_VALUE;
                appDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
