/*
 * Holds a dialog's root view and caches child lookups by id, so the setters search the hierarchy
 * once per id and then cast the found view to ImageView or TextView. startRotation spins the
 * picture view endlessly and keeps the animator in rotateAnimator so callers can reach it.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatix.smart.R;

public final class DialogViewHolder
{
    public final View root;
    public final SparseArray<View> views;
    public ObjectAnimator rotateAnimator;

    public DialogViewHolder(View root)
    {
        this.root = root;
        views = new SparseArray<>();
    }

    /**
     * Returns the cached view for viewId, or searches root and caches what it finds. A null result
     * is stored but cannot be told apart from a miss, so an absent id is searched again on every
     * call. The cast is unchecked, so a wrong T fails where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId)
    {
        SparseArray<View> views = this.views;
        View result = views.get(viewId);

        if (result == null)
        {
            result = root.findViewById(viewId);
            views.put(viewId, result);
        }

        return (T) result;
    }

    public final void setPicResource(int picResource)
    {
        ((ImageView) findView(R.id.img_pic)).setImageResource(picResource);
    }

    public final void setClickListener(int viewId, View.OnClickListener listener)
    {
        findView(viewId).setOnClickListener(listener);
    }

    public final void setText2(int viewId, String text)
    {
        ((TextView) findView(viewId)).setText(text);
    }

    public final void setDescColor(int color)
    {
        ((TextView) findView(R.id.tv_desc)).setTextColor(color);
    }

    /**
     * Each call builds a new animator that turns the view from 0 to 360 degrees and replaces the
     * reference held in rotateAnimator.
     */
    public final void startRotation()
    {
        rotateAnimator = ObjectAnimator.ofFloat(findView(R.id.img_pic), "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000); // 旋转一周的时间，这里设置为2秒
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置重复旋转
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART); // 设置重复模式为重新开始
        rotateAnimator.start();
    }
}
