/*
 * Shows a bottom sheet of share targets for one article. When a platform icon is tapped, it hands
 * a ShareInfo to that platform's ThirdPartyAuth handler and registers the dialog itself as the
 * result callback. The article survives recreation through the ARTICLE_INFO bundle key:
 * onSaveInstanceState writes it and onActivityCreated reads it back and rebuilds shareInfo. A
 * successful share starts an updateNum request on an IO thread, and its result reaches
 * ShareArticleObserver on the main thread; failures and cancellations are only logged.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.b0_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.log.StorageManager;
import app.login.ThirdPartyAuth;
import app.login.ThirdPartyLoginManager;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.ShareInfo;
import com.zensatix.smart.bean.UpdateNumRequest;
import com.zensatix.smart.net.ApiService;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 分享給第三方平台的底部選單對話框。
 */
public final class ShareArticleDialog extends BottomSheetDialogFragment implements View.OnClickListener, ThirdPartyAuth.AuthCallback
{

    /**
     * article and shareInfo are set together, by the constructor or on restore. shareInfo stays
     * null when no article was given, and onClick reports that case as a share failure.
     */
    public ArticleInfo article;
    public ShareInfo shareInfo;

    /**
     * Used by the framework when the fragment is recreated. The article is restored in
     * onActivityCreated.
     */
    public ShareArticleDialog()
    {
    }

    public ShareArticleDialog(ArticleInfo articleInfo)
    {
        this.article = articleInfo;

        if (articleInfo != null)
        {
            shareInfo = new ShareInfo();
            shareInfo.articleInfo = articleInfo;
        }
    }

    @Override
    public void onError(Exception exception)
    {
        Log.d("ShareArticleDialog", "分享失敗：" + exception.getMessage());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // State is rebuilt only when the saved bundle holds the key, so a freshly created dialog
        // keeps what its constructor set.
        if (savedInstanceState != null && savedInstanceState.containsKey("ARTICLE_INFO"))
        {
            article = savedInstanceState.getParcelable("ARTICLE_INFO");
            shareInfo = new ShareInfo();
            shareInfo.articleInfo = article;
        }
    }

    @Override
    public void onCancel()
    {
        Log.d("ShareArticleDialog", "取消分享");
    }

    @Override
    public void onClick(View view)
    {
        // Rapid-tap guard from StorageManager; when it returns true the click is dropped entirely,
        // including cancel and refresh.
        if (StorageManager.isRapidCallDefault())
        {
            return;
        }

        //刷新webview
        if (view.getId() == R.id.iv_refresh)
        {
            ((WebviewActivity)getActivity()).reloadPage();
            // The refresh path needs the host activity to be a WebviewActivity, since the cast
            // throws otherwise.
            dismiss();
            return;
        }

        if (view.getId() == R.id.tv_cancel)
        {
            dismiss();
            return;
        }

        // Network is checked before shareInfo, so an offline tap shows the no-network toast even
        // when there is no article; both cases close the dialog.
        if (!NetworkUtils.hasConnectedNetwork(getContext()))
        {
            ToastUtils.showToastById(R.string.no_net);
            dismiss();
            return;
        }

        if (shareInfo == null)
        {
            ToastUtils.showToast(getString(R.string.share_failed_remind));
            dismiss();
            return;
        }

        // Sets the platform key, and for the two WeChat targets also the scene; QQ, QZone and
        // Weibo leave scene at whatever value it already had.
        switch (view.getId())
        {
            case R.id.icon_weibo:
                shareInfo.shareKey = ThirdPartyLoginManager.PlatformType.SHARE_WEIBO;
                break;
            case R.id.icon_wechat:
                shareInfo.shareKey = ThirdPartyLoginManager.PlatformType.SHARE_WECHAT;
                // 0: 微信會話
                shareInfo.scene = 0;
                break;
            case R.id.icon_moments:
                shareInfo.shareKey = ThirdPartyLoginManager.PlatformType.SHARE_WECHAT_MOMENTS;
                // 1: 朋友圈
                shareInfo.scene = 1;
                break;
            case R.id.icon_qq:
                shareInfo.shareKey = ThirdPartyLoginManager.PlatformType.SHARE_QQ;
                break;
            case R.id.icon_qzone:
                shareInfo.shareKey = ThirdPartyLoginManager.PlatformType.SHARE_QQ_QZONE;
                break;
        }

        FragmentActivity activity = getActivity();
        // The handler is looked up by the chosen key and attached to the host activity before
        // share is called.
        ThirdPartyAuth handle = ThirdPartyLoginManager.getHandler(shareInfo.shareKey);
        handle.attach(activity);
        handle.share(shareInfo, this);

        // The dialog closes right after share is started, so onSuccess, onError and onCancel may
        // run after it has been dismissed.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.dialog_share_article, container, false);

        // Back press and outside taps are disabled, so the sheet closes only through a click
        // handled in onClick.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Every icon routes to this dialog's onClick, which tells them apart by view id.
        TextView cancel = root.findViewById(R.id.tv_cancel);
        ImageView wechat = root.findViewById(R.id.icon_wechat);
        ImageView moments = root.findViewById(R.id.icon_moments);
        ImageView qq = root.findViewById(R.id.icon_qq);
        ImageView qzone = root.findViewById(R.id.icon_qzone);
        ImageView weibo = root.findViewById(R.id.icon_weibo);
        ImageView refresh = root.findViewById(R.id.iv_refresh);

        cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        moments.setOnClickListener(this);
        qq.setOnClickListener(this);
        qzone.setOnClickListener(this);
        weibo.setOnClickListener(this);
        refresh.setOnClickListener(this);

        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the article under the key that onActivityCreated reads back.
        outState.putParcelable("ARTICLE_INFO", article);
    }

    @Override
    public void onSuccess(ThirdPartyAuth.AuthResult authResult)
    {
        Log.d("ShareArticleDialog", "分享成功");

        // Reports the share to the server with the article id and the literal value 2 passed as a
        // string.
        UpdateNumRequest updateNumRequest = new UpdateNumRequest(article.id, String.valueOf(2));
        // The request is subscribed on the IO scheduler, wrapped by b0_2.c, observed on the main
        // thread and consumed by ShareArticleObserver.
        b0_2.c(((ApiService) RetrofitProvider.getService()).updateNum(updateNumRequest).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareArticleObserver());
    }
}
