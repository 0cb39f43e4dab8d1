/*
 * A RecyclerView whose rows can be dragged left to reveal a trailing panel and then settle fully
 * open or closed. On a down event, onInterceptTouchEvent finds the touched row, picks the
 * container to scroll and records the panel width, and it closes any other row left open. It
 * claims the gesture when horizontal motion dominates, after which onTouchEvent scrolls the
 * container and, on release, starts a Scroller animation that computeScroll plays frame by frame.
 * The layout manager must be a LinearLayoutManager, since both lookups cast it. The velocity
 * tracker and slide state are shared between the two handlers and reset on release.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    //被滑动的ViewGroup
    public ViewGroup slidingView;

    public float downX;
    public float downY;
    public float lastTouchX;

    //最小滑动距离，即认为有效的滑动的滑动距离阈值
    public final int touchSlop;
    public final Scroller scroller;
    /**
     * Reused for every hit test so that a down event allocates no new Rect.
     */
    public Rect childHitRect;
    /**
     * Adapter position of the touched row, or NO_POSITION when the touch missed every visible
     * child; onTouchEvent ignores swipes while it is NO_POSITION.
     */
    public int slidingPosition;
    /**
     * Panel width, i.e. the largest scrollX allowed; -1 means the row has no panel to reveal.
     */
    public int slideMaxOffset;
    public boolean isSwiping;
    public VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public final void computeScroll() {
        // Each frame applies the animated offset to slidingView and asks for another frame until
        // the scroller finishes. The scroller is only started after a down event has set
        // slidingView.
        if(scroller.computeScrollOffset()){
            slidingView.scrollTo(scroller.getCurrX(),scroller.getCurrY());
            invalidate();
        }
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int)e.getX();
        int y = (int)e.getY();
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);

        int action = e.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                //滑动停止
                if(!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                downX = lastTouchX = x;
                downY = y;
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int firstPosition = manager.findFirstVisibleItemPosition();
                Rect frame = childHitRect;
                if (frame == null) {
                    frame =childHitRect = new Rect();
                }
                //找出触点所在的可见子view，找不到则为NO_POSITION
                slidingPosition = NO_POSITION;
                // Scanning from the last child means the topmost child wins where children
                // overlap.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    final View child = getChildAt(i);
                    if (child.getVisibility()!= View.VISIBLE) {
                        continue;
                    }
                    else {
                         child.getHitRect(frame);
                    }
                    if (frame.contains(x, y)) {
                        // Child indices count from the first visible item, so adding that item's
                        // position gives the adapter position.
                        slidingPosition = firstPosition + i;
                        break;
                    }
                }
                if(slidingPosition == NO_POSITION){
                    break;
                }
                else {
                    ViewGroup oldSlidingView = slidingView;
                    ViewGroup itemView = (ViewGroup) getChildAt(slidingPosition
                            - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // A row with a single child slides as a whole; otherwise its second child is
                    // the part that slides.
                    if (itemView.getChildCount()==1) {
                        slidingView = itemView;
                    } else {
                        slidingView = (ViewGroup) itemView.getChildAt(1);
                    }

                    //如果老的view和当前要滑动的view不同，则将老view滑动位置设为初始位置
                    if(oldSlidingView!=null&&slidingView != oldSlidingView){
                        if(oldSlidingView.getScrollX()!=0){
                            oldSlidingView.scrollTo(0,0);
                        }
                    }

                    //获取要进行滑块删除部分的宽度
                    if(slidingView.getChildCount() == 2){
                        // The panel is the sliding container's second child, so its width limits
                        // how far the row can open.
                        slideMaxOffset = slidingView.getChildAt(1).getWidth();
                    }
                    else {
                        slideMaxOffset = -1;
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is in pixels per second; a horizontal speed above 600 that beats the
                // vertical speed claims the gesture at once.
                velocityTracker.computeCurrentVelocity(1000);
                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();
                if(Math.abs(xv)>600&&Math.abs(xv)>Math.abs(yv)){
                    isSwiping = true;
                    return true;
                }
                // A slow drag also claims the gesture once it passes touchSlop and is more
                // horizontal than vertical. With touchSlop=16, a drag of 20 px across and 10 px
                // down is taken.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(velocityTracker!=null){
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Touches that are not claimed go through normal RecyclerView interception, so vertical
        // scrolling keeps working.
        return super.onInterceptTouchEvent(e);
    }


    //当接收到了需要进行滑动的事件通知时，scrollView在之后都会接收到事件
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Swipe handling only runs after interception claimed a horizontal gesture on a row.
        if(isSwiping && slidingPosition != NO_POSITION){
            float x = e.getX();
            //初始化速度测量器
            if(velocityTracker == null){
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
            switch (e.getAction()){
                case MotionEvent.ACTION_MOVE:
                    if(slideMaxOffset!=-1){
                        // Positive means a leftward drag, which opens the panel further.
                        float deltaX = lastTouchX - x;//向左滑为正，向右滑为负
                        // A step is applied only if the new offset stays above 0 and at most the
                        // panel width. With width 200 and scrollX 190, a delta of 15 would reach
                        // 205 and is dropped. lastTouchX still advances, so dropped steps are not
                        // added to later ones.
                        if((slidingView.getScrollX()+deltaX <= slideMaxOffset)
                                && (slidingView.getScrollX()+deltaX) > 0){
                            slidingView.scrollBy((int)deltaX,0);
                        }
                        lastTouchX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(slideMaxOffset!=-1){
                        int nowScrollX = slidingView.getScrollX();

                        velocityTracker.computeCurrentVelocity(1000);
                        float xv = velocityTracker.getXVelocity();

                        // Leftward flings give negative velocity. With width 200, scrollX 80 and
                        // velocity -900, the row scrolls 120 px more over 120 ms; duration in ms
                        // always equals distance in px.
                        if(xv<-600){//快速左滑，完全展开
                            int dx = slideMaxOffset - nowScrollX;
                            scroller.startScroll(nowScrollX ,0, dx, 0,Math.abs(dx) );
                        }
                        else if(velocityTracker.getXVelocity() >= 600){//快速右滑，收回
                            scroller.startScroll(nowScrollX,0,-nowScrollX,0,Math.abs(nowScrollX));
                        }

                        //慢滑超过一半，展开
                        else if(nowScrollX>=slideMaxOffset/2){
                            int dx = slideMaxOffset - nowScrollX;
                            scroller.startScroll(nowScrollX,0,dx,0,Math.abs(dx));
                        }
                        //慢滑不足一半，收回
                        else {
                            scroller.startScroll(nowScrollX,0,-nowScrollX,0,Math.abs(nowScrollX));
                        }
                        invalidate();
                    }
                    // Release always clears the slide state, so the next gesture starts from a
                    // fresh down event.
                    slideMaxOffset = -1;
                    isSwiping = false;
                    slidingPosition = NO_POSITION;
                    if(velocityTracker!=null){
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            return true;
        }
        else if(slidingView!=null&&slidingView.getScrollX()!=0){
            slidingView.scrollTo(0, 0);
        }
        // The tracker is recycled after any unclaimed touch event.
        if(velocityTracker!=null){
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return super.onTouchEvent(e);
    }
}
