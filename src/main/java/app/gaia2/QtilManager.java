/*
 * Builds one command plugin on the link's stats cache and puts it into the link, so it is in place
 * from construction on; the getter returns that instance.
 */
package app.gaia2;

import app.misc.DbBridge;
import app.transport.RfcommTransport;
import command.CommandSender;

/**
 * The speakers' side of the client: the maker's command plugin on the GATT GAIA link.
 */
public final class QtilManager {
    public final CommandSender deviceConnection;

    public QtilManager(DbBridge publicationManager, RfcommTransport gaiaLink) {
        this.deviceConnection = new CommandSender(gaiaLink.getStatsCache());
        gaiaLink.putEntry(deviceConnection);
    }

    public CommandSender getDeviceConnection() {
        return deviceConnection;
    }
}
