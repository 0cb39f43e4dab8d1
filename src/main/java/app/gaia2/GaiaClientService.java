package app.gaia2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.activity.d0_2;
import androidx.lifecycle.q_2;

import app.transport.BluetoothStateReceiver;
import bluetooth.Spp;
import app.compat.CanvasHelper;
import connection.ConnectionManager;
import event.EventBus;
import misc.PublicationManager;
import packet.PacketSender;
import transport.TransportManager;

/**
 * Holds one set of GAIA client components. The static getters read instance and throw when it is
 * null, so instance must be assigned before any of them is called; the constructor does not assign
 * it.
 */
public final class GaiaClientService {

    public final PublicationManager primaryPublicationManager;

    public final PublicationManager secondaryPublicationManager;

    public final PacketSender packetSender;

    public final q_2 taskManager;

    public final q_2 notificationQueue;

    public final Spp transportQueue;

    public final Spp gaiaLink;

    public final TransportManager transportManager;

    public final EventBus qtilBridge;

    public final q_2 qtilManager;

    public static GaiaClientService instance;

    /**
     * Both publication managers are built first, since the sender, links, event bus, managers and
     * state receiver all take one of them.
     */
    public GaiaClientService(Context context) {
        BluetoothAdapter bluetoothAdapter = d0_2.m(context);

        this.taskManager = new q_2(4);
        this.notificationQueue = new q_2(3);
        this.primaryPublicationManager = new PublicationManager(2);
        this.secondaryPublicationManager = new PublicationManager(2);
        this.packetSender = new PacketSender(primaryPublicationManager);
        // gaiaLink and transportQueue are both Spp, on different managers and with different
        // second arguments (1 and 0).
        this.gaiaLink = new Spp(secondaryPublicationManager, 1);
        this.qtilBridge = new EventBus(packetSender, primaryPublicationManager);
        this.qtilManager = new q_2(secondaryPublicationManager, gaiaLink);
        this.transportQueue = new Spp(this.primaryPublicationManager, 0);
        this.transportManager = new TransportManager(context, secondaryPublicationManager);

        // Bluetooth state changes are delivered to both publication managers.
        BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(
                this.primaryPublicationManager, this.secondaryPublicationManager);
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From API 33, registration goes through CanvasHelper.registerClientReceiver. Older
        // versions use the two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            CanvasHelper.registerClientReceiver(context, stateReceiver, stateFilter);
        } else {
            context.registerReceiver(stateReceiver, stateFilter);
        }

        // The ConnectionManager is not kept in a field of this class.
        new ConnectionManager(taskManager, primaryPublicationManager,
                transportQueue, bluetoothAdapter);
    }

    /**
     * Each getter throws RuntimeException when instance is null and never returns null for it.
     */
    public static PublicationManager getSecondaryPublicationManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getPublicationManager: must call GaiaClientService.prepare() first");
        }
        return service.secondaryPublicationManager;
    }

    public static PublicationManager getPrimaryPublicationManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getPublicationManager: must call GaiaClientService.prepare() first");
        }
        return service.primaryPublicationManager;
    }

    public static q_2 getQtilManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getQtilManager: must call GaiaClientService.prepare() first");
        }
        return service.qtilManager;
    }

    public static EventBus getQtilBridge() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getQtilManager: must call GaiaClientService.prepare() first");
        }
        return service.qtilBridge;
    }

    public static q_2 getTaskManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTaskManager: must call GaiaClientService.prepare() first");
        }
        return service.taskManager;
    }

    public static TransportManager getTransportManager() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTransportManager: must call GaiaClientService.prepare() first");
        }
        return service.transportManager;
    }

    public static Spp getTransportQueue() {
        GaiaClientService service = instance;
        if (service == null) {
            throw new RuntimeException("GaiaClientService.getTransportManager: must call GaiaClientService.prepare() first");
        }
        return service.transportQueue;
    }
}
