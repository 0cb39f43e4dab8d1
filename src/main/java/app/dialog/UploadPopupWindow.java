/*
 * Pops up a menu with album and take-picture options. A tap on either becomes an IntentBean
 * carrying the tapped view's id, which is passed to the IntentListener set through
 * setOnIntentListener. The window shows itself from the constructor, so the listener is attached
 * only after it is already visible.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.databinding.AlbumPickerBinding;
import app.listener.IntentListener;
import app.log.StorageManager;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.IntentBean;

/**
 * 用來選擇圖片的彈出視窗。
 */
public final class UploadPopupWindow extends PopupWindow implements View.OnClickListener
{
    public IntentListener listener;
    public AlbumPickerBinding binding;


    /**
     * 初始化選單參數。
     *
     * @param context 內容
     * @param anchor  錨
     */
    public UploadPopupWindow(Context context, View anchor)
    {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = AlbumPickerBinding.bind(inflater.inflate(R.layout.popup_window_upload, null, false));
        setContentView(binding.rootView);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setAnimationStyle(R.style.pop_feedback_reply_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.llAlbum.setOnClickListener(this);
        binding.llTakePicture.setOnClickListener(this);

        // Shown at once below the anchor with no offset, so callers do not call show themselves.
        showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
    }

    /**
     * 設置按鈕監聽接口。
     */
    public void setOnIntentListener(IntentListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onClick(View view)
    {
        if (StorageManager.isRapidCallDefault())
        {
            return;
        }

        int actionId = view.getId();
        IntentListener listener = this.listener;

        // Without a listener a tap does nothing and the window stays open. With one, the window is
        // dismissed first and the listener then gets the id of either llAlbum or llTakePicture.
        if (listener != null)
        {
            if (isShowing())
            {
                dismiss();
            }

            IntentBean bean = new IntentBean();
            bean.setId(actionId);
            listener.onIntent(bean);
        }
    }

}
