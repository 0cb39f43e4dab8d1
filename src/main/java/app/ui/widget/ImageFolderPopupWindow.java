/*
 * Popup that lists image folders for the image selector in a vertical RecyclerView, sized to the
 * full screen width and half the screen height. Touches outside it go to PopupTouchListener, which
 * dismisses it. Dismissing also animates the activity's folder arrow back to zero rotation when a
 * dismiss listener is set; that listener must be the ImageSelectorActivity itself, since dismiss
 * casts it to that class.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;

import app.watch.listener.FolderAdapter;

import java.util.ArrayList;

public final class ImageFolderPopupWindow extends PopupWindow {
    public FolderAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set by the caller after construction; when null, dismiss only closes the window. Any other
     * implementer than ImageSelectorActivity makes dismiss throw ClassCastException.
     */
    public DismissListener onDismissListener;

    public ImageFolderPopupWindow(ImageSelectorActivity imageSelectorActivity, ArrayList imageFolders) {
        // Inflated with a null parent because the popup window has no parent view.
        View view = LayoutInflater.from(imageSelectorActivity).inflate(R.layout.popup_image_folders, null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_main_imageFolders);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(imageSelectorActivity));
        this.adapter = new FolderAdapter(imageSelectorActivity, imageFolders);
        this.recyclerView.setAdapter(this.adapter);
        setContentView(view);
        Context context = imageSelectorActivity;
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(displayMetrics);
        int[] screenSize = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
        setWidth(screenSize[0]);
        // Half the display height, truncated: 1920 gives 960.
        setHeight((int) (((double) screenSize[1]) * 0.5d));
        // A background together with outside-touchable and focusable lets the window receive
        // touches outside its bounds.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchInterceptor(new PopupTouchListener(this));
    }

    @Override
    public final void dismiss() {
        // The window closes before the arrow animation starts.
        super.dismiss();
        if (this.onDismissListener != null) {
            // Rotate the folder arrow back to its resting position
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(((ImageSelectorActivity) this.onDismissListener).folderArrow);
            // 300 ms rotation back to 0 degrees.
            animator.setDuration(300L);
            animator.rotation(0.0F);
            animator.start();
        }
    }

    /**
     * Has no methods; dismiss relies on the implementer being an ImageSelectorActivity.
     */
    public interface DismissListener {
    }
}
