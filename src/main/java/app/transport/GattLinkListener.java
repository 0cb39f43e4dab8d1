/*
 * Callback contract that signals a link has been opened or closed.
 */
package app.transport;

public interface GattLinkListener {
    void onOpened();
    void onClosed();

}
