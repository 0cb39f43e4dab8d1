package app.transport;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;

/**
 * An interface to allow components to interact with the connection results of a link.
 */
public interface LinkProvider {
    /**
     * The connection parameters whose outcome getResult reports.
     */
    ConnectionParams getLink();
    ConnectionError getResult();
}
