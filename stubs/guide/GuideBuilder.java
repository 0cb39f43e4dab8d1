/*
 * Stands in for the NewbieGuide-style guide overlay (a JitPack-only library): shows its pages one after
 * another in a full-screen layer over the activity's content, moving on when one of a page's click
 * views (or, for a cancelable page, anywhere) is clicked, and removes the layer after the last page.
 * Unless alwaysShow is set, a guide with a label is shown only once (remembered in SharedPreferences).
 */
package guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ui.callback.GuideCallback;

public class GuideBuilder {
    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    /** Names the guide for the shown-once record. */
    public String label;
    /** Show the guide even if it was shown before. */
    public boolean alwaysShow;
    /** When true, touching the layer anywhere dismisses the whole guide. */
    public boolean dismissOnTouch;
    /** Told when the guide appears and when it is removed. */
    public GuideCallback guideListener;

    private FrameLayout layer;
    private int current = -1;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder addPage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** Shows the first page, unless there is none or the labelled guide was already shown. */
    public void show() {
        if (pages.isEmpty() || layer != null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && label != null && prefs.getBoolean(label, false)) {
            return;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setClickable(true);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (guideListener != null) {
            guideListener.onStart();
        }
        showPage(0);
    }

    /** Removes the guide at once. */
    public void remove() {
        if (layer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        layer = null;
        current = -1;
        if (guideListener != null) {
            guideListener.onFinish();
        }
    }

    private void showPage(int index) {
        if (index >= pages.size()) {
            remove();
            return;
        }
        current = index;
        GuidePage page = pages.get(index);
        layer.removeAllViews();
        layer.setBackgroundColor(page.backgroundColor);
        View view = LayoutInflater.from(activity).inflate(page.layoutResId, layer, false);
        layer.addView(view);
        if (page.layoutInflatedListener != null) {
            page.layoutInflatedListener.onLayoutInflated(view);
        }
        View.OnClickListener next = v -> showPage(current + 1);
        if (page.clickViewIds != null) {
            for (int id : page.clickViewIds) {
                View clickView = view.findViewById(id);
                if (clickView != null) {
                    clickView.setOnClickListener(next);
                }
            }
        }
        if (dismissOnTouch) {
            layer.setOnClickListener(v -> remove());
        } else if (page.cancelable) {
            layer.setOnClickListener(next);
        } else {
            layer.setOnClickListener(null);
            layer.setClickable(true);
        }
    }
}
