/*
 * Keeps a link's plugins in one concurrent map. An incoming message goes to the plugin of its
 * vendor and feature, else to the plugin of its vendor alone. Start and stop walk the whole map.
 */
package app.gaia;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import app.protocol.v3.V3Plugin;
import app.transport2.AbstractTransportPlugin;
import app.transport2.GaiaPlugin;
import packet.DataPacket;
import packet.V3Packet;

/**
 * The plugins of one GAIA link: a GAIA v3 plugin is keyed by vendor and feature, any other by
 * vendor; incoming messages go to the plugin of their key.
 */
public final class PluginRegistry {
    public final ConcurrentHashMap<Integer, Object> entries = new ConcurrentHashMap<>();

    /**
     * Vendor in the high 16 bits, feature in the low: vendor 0x0001 with feature 3 gives
     * 0x00010003.
     */
    public static int key(int vendor, int feature) {
        return (vendor << 16) | feature;
    }

    /** A later plugin with the same key replaces the earlier one. */
    public void register(GaiaPlugin plugin) {
        int key = plugin instanceof V3Plugin ? key(plugin.vendor, ((V3Plugin) plugin).feature) : plugin.vendor;
        entries.put(key, plugin);
    }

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
        // At least four bytes are needed, two for the vendor and two for the command id; shorter
        // or null input is logged and dropped.
        if (data == null || data.length < 4) {
            Log.w("PluginRegistry", "[onData] message too short");
            return;
        }
        // Big-endian vendor from the first two bytes: 0x12, 0x34 gives 0x1234.
        int vendor = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        V3Packet packet = V3Packet.fromBytes(data);
        Object plugin = entries.get(key(vendor, packet.header.feature));
        if (plugin == null) {
            plugin = entries.get(vendor);
        }
        // V3 plugins get the parsed V3Packet, other GAIA plugins a DataPacket of the raw bytes,
        // and transport plugins the bytes themselves; a message with no plugin is only logged.
        if (plugin instanceof V3Plugin) {
            ((GaiaPlugin) plugin).onReceivePacket(packet);
        } else if (plugin instanceof GaiaPlugin) {
            ((GaiaPlugin) plugin).onReceivePacket(new DataPacket(data));
        } else if (plugin instanceof AbstractTransportPlugin) {
            ((AbstractTransportPlugin) plugin).onData(data);
        } else {
            Log.w("PluginRegistry", "[onData] no plugin for vendor " + String.format("%04X", vendor));
        }
    }
}
