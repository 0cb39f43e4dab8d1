/*
 * Registered on the ruler's view tree observer, it runs once before the first draw after layout,
 * then pushes the ruler's currentScale into innerRuler.
 */
package ruler;

import android.view.ViewTreeObserver;

import com.zensatix.smart.ui.view.rule.BooheeRuler;

/**
 * Once the ruler is laid out, scrolls its scale to the ruler's current value (before layout the
 * scale has no width to scroll in) and stops listening.
 */
public final class RulerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final BooheeRuler ruler;

    public RulerPreDrawListener(BooheeRuler ruler) {
        this.ruler = ruler;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means later frames never reset the scale after the user has
        // scrolled it.
        ruler.getViewTreeObserver().removeOnPreDrawListener(this);
        ruler.innerRuler.setCurrentScale(ruler.currentScale);
        // Returning true lets the current frame draw rather than cancelling it.
        return true;
    }
}
