package app.gaia;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import app.transport2.AbstractTransportPlugin;
import app.transport2.GaiaPlugin;
import packet.V3Packet;

/**
 * The plugins of one GAIA link, by vendor: incoming messages go to the plugin of their vendor.
 */
public final class PluginRegistry {
    public final ConcurrentHashMap<Integer, Object> entries = new ConcurrentHashMap<>();

    public void startAll() {
        for (Object plugin : entries.values()) {
            if (plugin instanceof GaiaPlugin) {
                ((GaiaPlugin) plugin).start();
            }
        }
    }

    /** Stops every plugin: the link is gone. */
    public void stopAll() {
        for (Object plugin : entries.values()) {
            if (plugin instanceof GaiaPlugin) {
                ((GaiaPlugin) plugin).stop();
            } else {
                ((AbstractTransportPlugin) plugin).stop();
            }
        }
    }

    /** Hands a message (vendor, command id, payload) to the plugin of its vendor. */
    public void onData(byte[] data) {
        if (data == null || data.length < 4) {
            Log.w("PluginRegistry", "[onData] message too short");
            return;
        }
        int vendor = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        Object plugin = entries.get(vendor);
        if (plugin instanceof GaiaPlugin) {
            ((GaiaPlugin) plugin).onReceivePacket(V3Packet.fromBytes(data));
        } else if (plugin instanceof AbstractTransportPlugin) {
            ((AbstractTransportPlugin) plugin).onData(data);
        } else {
            Log.w("PluginRegistry", "[onData] no plugin for vendor " + String.format("%04X", vendor));
        }
    }
}
