package app.gaia2;

import app.gaia.GaiaManager;
import app.misc.DbBridge;
import command.CommandSender;

/**
 * The earbuds' side of the client: the maker's command plugin on the classic (RFCOMM) GAIA link.
 */
public final class QtilBridge {
    public final CommandSender commandSender;

    public QtilBridge(GaiaManager manager, DbBridge publicationManager) {
        this.commandSender = new CommandSender(manager.sender);
        manager.callbacks.entries.put(commandSender.vendor, commandSender);
    }

    public CommandSender getCommandSender() {
        return commandSender;
    }
}
