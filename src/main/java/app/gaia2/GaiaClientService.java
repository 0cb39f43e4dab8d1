/*
 * Builds and wires the GAIA client objects for earbud communication in one constructor and exposes
 * them through static getters. The constructor creates a task manager with a request manager on
 * it, two DbBridge instances, a GAIA manager and a channel-1 RfcommTransport on separate bridges,
 * the Qtil bridge and manager built on those, a channel-0 RfcommTransport and a transport holder.
 * It then registers a Bluetooth state receiver and starts a connection manager. Every static
 * getter reads the shared instance field and throws a RuntimeException while it is null.
 */
package app.gaia2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.gaia.GaiaManager;
import app.gaia.RequestManager;
import app.gaia.TaskManager;
import app.transport.BluetoothStateReceiver;
import app.transport.RfcommTransport;
import app.transport.TransportHolder;
import command.CommandSender;
import connection.ConnectionManager;
import app.misc.DbBridge;

public final class GaiaClientService {

    public final DbBridge primaryPublicationManager;

    public final DbBridge secondaryPublicationManager;

    public final GaiaManager packetSender;

    public final TaskManager taskManager;

    public final RequestManager requestManager;

    public final RfcommTransport transportQueue;

    public final RfcommTransport gaiaLink;

    public final TransportHolder transportManager;

    public final QtilBridge qtilBridge;

    public final QtilManager qtilManager;

    /**
     * Shared by every static getter below; each one reads it into a local once and throws rather
     * than returning a member of a missing service.
     */
    public static GaiaClientService instance;

    public GaiaClientService(Context context) {
        // BluetoothAdapter.getDefaultAdapter() returns null on a device without Bluetooth, and
        // that value is passed unchanged to the ConnectionManager at the end.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Each object is built only after those it takes as arguments: taskManager before
        // requestManager, both DbBridges before anything that uses them, packetSender before
        // qtilBridge and gaiaLink before qtilManager.
        this.taskManager = new TaskManager();
        this.requestManager = new RequestManager(taskManager);
        this.primaryPublicationManager = new DbBridge(2);
        this.secondaryPublicationManager = new DbBridge(2);
        // The classic (RFCOMM) GAIA manager of the earbuds.
        this.packetSender = new GaiaManager(primaryPublicationManager);
        // gaiaLink and transportQueue are both RfcommTransport, on different managers and with
        // different channels: 1 holds the GATT GAIA manager, 0 the classic client host.
        this.gaiaLink = new RfcommTransport(secondaryPublicationManager, 1);
        this.qtilBridge = new QtilBridge(packetSender, primaryPublicationManager);
        this.qtilManager = new QtilManager(secondaryPublicationManager, gaiaLink);
        this.transportQueue = new RfcommTransport(this.primaryPublicationManager, 0);
        this.transportManager = new TransportHolder(context, secondaryPublicationManager);

        // The receiver is handed both DbBridges and is registered below for ACTION_STATE_CHANGED,
        // so adapter on/off changes reach it while the registration on this context lasts.
        BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(
                this.primaryPublicationManager, this.secondaryPublicationManager);
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From API 33, a receiver must say whether other apps may reach it. Older versions use the
        // two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(stateReceiver, stateFilter);
        }

        // Built last because it needs the task manager, the primary bridge, the channel-0
        // transport and the adapter, all of which exist by this point.
        new ConnectionManager(taskManager, primaryPublicationManager,
                transportQueue, bluetoothAdapter);
    }

    public static DbBridge getSecondaryPublicationManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getPublicationManager: must call GaiaClientService.prepare() first");
        }
        return service.secondaryPublicationManager;
    }

    public static DbBridge getPrimaryPublicationManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getPublicationManager: must call GaiaClientService.prepare() first");
        }
        return service.primaryPublicationManager;
    }

    public static QtilManager getQtilManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getQtilManager: must call GaiaClientService.prepare() first");
        }
        return service.qtilManager;
    }

    public static QtilBridge getQtilBridge() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getQtilManager: must call GaiaClientService.prepare() first");
        }
        return service.qtilBridge;
    }

    public static TaskManager getTaskManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTaskManager: must call GaiaClientService.prepare() first");
        }
        return service.taskManager;
    }

    public static TransportHolder getTransportManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTransportManager: must call GaiaClientService.prepare() first");
        }
        return service.transportManager;
    }

    public static RfcommTransport getTransportQueue() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTransportManager: must call GaiaClientService.prepare() first");
        }
        return service.transportQueue;
    }

    public static GaiaClientService getInstance() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getInstance: must call GaiaClientService.prepare() first");
        }
        return service;
    }

    /** The earbuds' command plugin. */
    public CommandSender getCommandSender() {
        // Delegates to qtilBridge, which was built over packetSender and the primary DbBridge.
        return qtilBridge.getCommandSender();
    }
}
