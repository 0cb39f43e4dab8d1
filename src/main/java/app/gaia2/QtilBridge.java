/*
 * Sets up the three plugins of a classic GAIA link: each is built on the manager's sender and
 * registered in the manager's plugin registry, where it receives the link's messages by its key.
 * The upgrade plugin's publisher is also added to the publication manager, so its events reach the
 * subscribers of its key. The getters return these same instances.
 */
package app.gaia2;

import app.gaia.GaiaManager;
import app.misc.DbBridge;
import command.CommandSender;
import device.DeviceCallbacks;

/**
 * The earbuds' side of the client: the maker's command plugin and the upgrade plugin on the
 * classic (RFCOMM) GAIA link.
 */
public final class QtilBridge {
    public final CommandSender commandSender;
    public final app.command.CommandSender upgradeSender;
    public final DeviceCallbacks deviceCallbacks;

    public QtilBridge(GaiaManager manager, DbBridge publicationManager) {
        this.commandSender = new CommandSender(manager.sender);
        this.upgradeSender = new app.command.CommandSender(manager.sender);
        this.deviceCallbacks = new DeviceCallbacks(manager.sender);
        manager.callbacks.register(commandSender);
        manager.callbacks.register(upgradeSender);
        manager.callbacks.register(deviceCallbacks);
        publicationManager.register(upgradeSender.publisher);
    }

    /** The factory tests (logs, microphones, G-sensor, temperature) over the same link. */
    public DeviceCallbacks getDeviceCallbacks() {
        return deviceCallbacks;
    }

    /** The firmware upgrade over the same link. */
    public app.command.CommandSender getUpgradeSender() {
        return upgradeSender;
    }

    public CommandSender getCommandSender() {
        return commandSender;
    }
}
