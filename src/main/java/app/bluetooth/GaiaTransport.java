/*
 * Ties each GAIA transport to an analyser type and the Bluetooth service UUID it connects through,
 * and builds the matching data analyser. The LEGACY and DEFAULT constants share analyser type 1
 * and differ only in service UUID, while GATT uses type 2. createDataAnalyser reads its dispatcher
 * from the GaiaClientService singleton, so that service must be prepared before any analyser is
 * built.
 */
package app.bluetooth;

import android.util.Log;

import app.analyser.DataAnalyser;
import app.frame.PacketDataAnalyser;
import app.frame.StreamDataAnalyser;
import app.gaia.GaiaGattManager;
import app.gaia.GaiaManager;
import app.gaia2.GaiaClientService;
import app.gaia.DataDispatcher;

public enum GaiaTransport {
    GAIA_TRANSPORT_LEGACY(1, ServiceUuid.GAIA),
    GAIA_TRANSPORT_DEFAULT(1, ServiceUuid.SPP),
    GAIA_TRANSPORT_GATT(2, ServiceUuid.GAIA),

    ;

    public final int analyserType;
    public final ServiceUuid uuidService;
    GaiaTransport(int analyserType, ServiceUuid uuidService) {
        this.analyserType = analyserType;
        this.uuidService = uuidService;
    }

    /**
     * Both branches hand the new analyser the DataDispatcher owned by the service's manager.
     * Either branch throws RuntimeException while GaiaClientService.instance is still null, and an
     * unknown type only logs a warning and returns null.
     */
    public final DataAnalyser createDataAnalyser() {
        int analyserType = this.analyserType;
        // analyserType 1 gives a stream analyser, 2 a packet analyser, and anything else null.
        int typeIndex = analyserType - 1;
        DataAnalyser analyser;
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                Log.w("StreamAnalyserFactory", "[buildDataAnalyser] unexpected type: type=" + analyserType);
                analyser = null;
            } else {
                GaiaClientService service = GaiaClientService.instance;
                if (service == null) {
                    throw new RuntimeException("GaiaClientService.getGaiaManager: must call GaiaClientService.prepare() first");
                }
                // The GATT link (gaiaLink) holds a GaiaGattManager.
                DataDispatcher dispatcher = ((GaiaGattManager) service.gaiaLink.delegate).dataDispatcher;
                analyser = new PacketDataAnalyser(dispatcher);
            }
        } else {
            GaiaClientService service = GaiaClientService.instance;
            if (service == null) {
                throw new RuntimeException("GaiaClientService.getGaiaManager: must call GaiaClientService.prepare() first");
            }
            // Type 1 takes the dispatcher from packetSender, which must be a GaiaManager or the
            // cast throws ClassCastException.
            DataDispatcher dispatcher = ((GaiaManager) service.packetSender).dataDispatcher;
            analyser = new StreamDataAnalyser(dispatcher);
        }
        return analyser;
    }

    @Override
    public String toString() {
        return "Transport{"
                + "analyserType=" + analyserType
                + ", uuidService=" + uuidService
                + '}';
    }
}
