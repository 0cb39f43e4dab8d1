/*
 * Stands in for a page of the NewbieGuide-style guide overlay (JitPack-only library): the layout shown
 * over the screen, its background, and the views whose click moves on to the next page.
 */
package guide;

import android.view.View;

public final class GuidePage {
    /** Called with the inflated page layout before it is shown. */
    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view);
    }

    /** Color behind the page layout. */
    public int backgroundColor;
    /** The page's layout resource. */
    public int layoutResId;
    /** Clicking one of these views (in the page layout) moves to the next page. */
    public int[] clickViewIds;
    /** When true, a touch anywhere on the page moves to the next page. */
    public boolean cancelable = true;
    public OnLayoutInflatedListener layoutInflatedListener;
}
