/*
 * One-method callback that passes any object from a view to its host.
 */
package app.listener;

/**
 * Receives what a view, dialog or view model wants its host to act on (an IntentBean, a clicked
 * view id, a chosen option).
 */
public interface IntentListener {
    void onIntent(Object bean);
}
