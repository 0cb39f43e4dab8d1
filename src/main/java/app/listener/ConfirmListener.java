/*
 * Single callback a dialog makes once the user confirms it.
 */
package app.listener;

/**
 * Told when the user confirms a dialog (the watch-face sync preview).
 */
public interface ConfirmListener {
    void onConfirm();
}
