/*
 * One-method callback that reports a chosen FM station to its listener.
 */
package app.listener;

/**
 * Told about a station of the FM station list (its frequency as text, e.g. "98.5").
 */
public interface OnStationSelectListener {
    void onStationSelected(String station);
}
