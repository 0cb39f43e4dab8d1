package app.listener;

/**
 * Listener type the bezier chart views accept for touches on the curve; the views keep no
 * listener, so it declares nothing.
 */
public interface BezierTouchListener {
}
