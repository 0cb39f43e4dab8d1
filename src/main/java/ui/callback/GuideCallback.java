/*
 * Holds two callbacks, onStart and onFinish, each called with no arguments.
 */
package ui.callback;

/**
 * Told when a first-use guide overlay appears and when the user has gone through it.
 */
public interface GuideCallback {
    void onStart();

    void onFinish();
}
