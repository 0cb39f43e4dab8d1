/*
 * Builds the refresh header lazily in getRefreshHeaderView and drives it from the refresh layout's
 * state callbacks. The dot is hidden when idle, shown and scaled while pulling, pulsing while
 * refreshing, and hidden again when refreshing ends. The state methods use loadingView,
 * loadingTextView and animation, so getRefreshHeaderView must have run before any of them.
 */
package loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensatix.refreshlayout.BGARefreshViewHolder;

/**
 * Pull-refresh header of the watch main screen: a pulsing dot (animation) with a text line.
 * Callers set loadingText/loadingTextView, show loadingView and start animation while syncing.
 */
public class LoadingHolder extends BGARefreshViewHolder {
    /**
     * Applied to the text view when the header is built and again on each pull-down or release, so
     * a change shows at the next pull.
     */
    public String loadingText = "";
    public TextView loadingTextView;
    public View loadingView;
    public AnimationDrawable animation;
    private LinearLayout headerView;

    public LoadingHolder(Context context) {
        super(context, false);
    }

    @Override
    public View getRefreshHeaderView() {
        // Built once; later calls return the same view.
        if (headerView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // Sizes are in dp: at a density of 2.0, the padding is 24 px and the dot 40 px.
            int pad = (int) (12 * density);
            int size = (int) (20 * density);
            headerView = new LinearLayout(mContext);
            headerView.setOrientation(LinearLayout.HORIZONTAL);
            headerView.setGravity(Gravity.CENTER);
            headerView.setPadding(pad, pad, pad, pad);
            animation = new AnimationDrawable();
            // Alpha 64, 128 and 192 give three frames (256 ends the loop), each lasting 150 ms, so
            // one pulse of rising opacity takes 450 ms.
            for (int alpha = 64; alpha <= 255; alpha += 64) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor((alpha << 24) | 0x3E8EF7);
                animation.addFrame(dot, 150);
            }
            animation.setOneShot(false);
            ImageView image = new ImageView(mContext);
            image.setImageDrawable(animation);
            loadingView = image;
            // Hidden until a pull starts.
            loadingView.setVisibility(View.INVISIBLE);
            headerView.addView(loadingView, new LinearLayout.LayoutParams(size, size));
            loadingTextView = new TextView(mContext);
            loadingTextView.setPadding(pad / 2, 0, 0, 0);
            loadingTextView.setText(loadingText);
            headerView.addView(loadingTextView);
        }
        return headerView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        loadingView.setScaleX(scale);
        loadingView.setScaleY(scale);
    }

    @Override
    public void changeToIdle() {
        animation.stop();
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeToPullDown() {
        loadingView.setVisibility(View.VISIBLE);
        loadingTextView.setText(loadingText);
    }

    @Override
    public void changeToReleaseRefresh() {
        loadingView.setVisibility(View.VISIBLE);
        loadingTextView.setText(loadingText);
    }

    @Override
    public void changeToRefreshing() {
        // Reset to full size, since handleScale may have left the dot shrunk during the pull.
        loadingView.setScaleX(1f);
        loadingView.setScaleY(1f);
        loadingView.setVisibility(View.VISIBLE);
        animation.start();
    }

    @Override
    public void onEndRefreshing() {
        // Stopping here as well as in changeToIdle leaves the animation stopped whichever of the
        // two the layout calls.
        animation.stop();
        loadingView.setVisibility(View.INVISIBLE);
    }
}
