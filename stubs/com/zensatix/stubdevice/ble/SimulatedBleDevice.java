package com.zensatix.stubdevice.ble;

// Stand-in for the custom-protocol BLE devices themselves (OE10 open-ear headset, F&D HT-500DA
// soundbar, F&D T-88X / T-70X, F&D RW40): the other end of BleDevice's GATT link. It decodes the
// commands BleDevice writes (vendor 29, feature 32 command ids, then the payload), keeps each
// model's state, and answers with GAIA-style frames: a response to each command and a status
// notification (command 12) after each change. SimulatedBleLink carries the bytes over
// Robolectric's Bluetooth shadows.

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedBleDevice {
    public static final int VENDOR = 29;
    public static final int FEATURE = 32;
    public static final int TYPE_COMMAND = 0, TYPE_NOTIFICATION = 1, TYPE_RESPONSE = 2, TYPE_ERROR = 3;

    public static final int CMD_INFO = 1;
    public static final int CMD_RADIO_STATE = 3;       // T-88X: frequency and search state; OE10: quick-dial number
    public static final int CMD_SETTINGS = 4;          // read the status; with a payload (soundbar): set the sound mode
    public static final int CMD_KEY_OR_MODE = 5;       // OE10: touch key function; T-88X/T-70X: movie mode toggle;
                                                       // soundbar: surround on/off; RW40: sound effect
    public static final int CMD_RADIO = 6;             // T-88X/T-70X FM radio operations
    public static final int CMD_SWITCH = 7;            // OE10: {1, off?} power-off switch, {} reset switch
    public static final int CMD_SET = 8;               // {setting, value}: volume, bass, play control ...
    public static final int CMD_SOURCE = 9;            // {source}: input source
    public static final int CMD_OTA = 10;             // OE10 firmware update packets (ota.DfuClient)
    public static final int NOTIFY_STATUS = 12;
    public static final int NOTIFY_RADIO = 14;        // T-88X/T-70X: frequency, search state, stations

    public static final String OE10 = "OE10";
    public static final String SOUNDBAR = "F&D HT-500DA";
    public static final String T88X = "F&D T-88X";
    public static final String T70X = "F&D T-70X";
    public static final String RW40 = "F&D RW40";

    private static final Map<String, SimulatedBleDevice> BY_ADDRESS = new HashMap<>();

    public final String name;
    public final String address;
    public int versionMajor = 1;
    public int versionMinor = 0;
    /** The status bytes the model reports (layout per model, read by its screen). */
    public final byte[] status;
    public String quickDialNumber = "";
    /** FM radio (T-88X / T-70X): frequency in tenths of MHz, search state, stored stations. */
    public int frequency = 875;
    public int searchState;
    public final List<Integer> stations = new ArrayList<>();
    /** Firmware image being received (OE10), and whether the device restarts after the answer. */
    private ByteArrayOutputStream image;
    public volatile boolean pendingRestart;
    /** Every command received, in order (command number and payload length). */
    public final List<int[]> received = Collections.synchronizedList(new ArrayList<>());

    public SimulatedBleDevice(String name, String address) {
        this.name = name;
        this.address = address;
        this.status = initialStatus(name);
        synchronized (BY_ADDRESS) {
            BY_ADDRESS.put(address.toUpperCase(), this);
        }
    }

    public static SimulatedBleDevice find(String address) {
        if (address == null) {
            return null;
        }
        synchronized (BY_ADDRESS) {
            return BY_ADDRESS.get(address.toUpperCase());
        }
    }

    public String getVersion() {
        return versionMajor + "." + versionMinor;
    }

    /** Sets the version from a "major.minor" text (other text is ignored). */
    public void setVersion(String version) {
        String[] parts = version.trim().split("\\.");
        try {
            versionMajor = Integer.parseInt(parts[0]);
            versionMinor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        } catch (NumberFormatException ignored) {
        }
    }

    private static byte[] initialStatus(String name) {
        if (OE10.equals(name)) {
            // battery L, battery R, L connected, R connected, play state (2 playing), volume, -, touch keys L1 L3 R1 R3,
            // power-off switch, reset switch (0 on)
            return new byte[]{90, 85, 1, 1, 1, 8, 0, 1, 2, 1, 2, 1, 1};
        }
        if (SOUNDBAR.equals(name)) {
            // usb, -, -, bt playing, surround type, sound mode, surround on, muted, volume, bass,
            // treble, surround level, echo, mic volume, source, current setting
            return new byte[]{0, 0, 0, 1, 0, 1, 0, 0, 15, 5, 5, 5, 3, 8, 0, 0};
        }
        if (RW40.equals(name)) {
            // -, -, bt playing, usb playing, mic, battery, volume, bass, treble, mic1, mic2, source, slider (0-4),
            // aux available, usb available, sound effect, charging
            return new byte[]{0, 0, 1, 0, 1, 80, 12, 5, 5, 6, 6, 0, 0, 1, 1, 0, 0};
        }
        // T-88X / T-70X: -, -, bt, usb, movie, mic enabled, mic checked, muted, volume, bass,
        // treble, echo, mic volume, source, volume mode
        return new byte[]{0, 0, 1, 0, 0, 1, 0, 0, 12, 5, 5, 3, 8, 0, 0};
    }

    /** Index of the source byte in the status, per model. */
    private int sourceIndex() {
        if (RW40.equals(name)) {
            return 11;
        }
        if (SOUNDBAR.equals(name)) {
            return 14;
        }
        return 13;
    }

    /**
     * Handles one packet as written by BleDevice: 2 bytes vendor, 2 bytes command id, payload.
     * Returns the frames to notify, each ready for the read characteristic.
     */
    public synchronized List<byte[]> onWrite(byte[] packet) {
        List<byte[]> out = new ArrayList<>();
        if (packet == null || packet.length < 4) {
            return out;
        }
        int vendor = ((packet[0] & 0xFF) << 8) | (packet[1] & 0xFF);
        int commandId = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        int feature = (commandId >> 9) & 0x7F;
        int command = commandId & 0x7F;
        byte[] payload = new byte[packet.length - 4];
        System.arraycopy(packet, 4, payload, 0, payload.length);
        received.add(new int[]{command, payload.length});
        if (vendor != VENDOR || feature != FEATURE) {
            out.add(frame(TYPE_ERROR, command, new byte[]{1}));
            return out;
        }
        boolean changed = false;
        byte[] answer = new byte[0];
        switch (command) {
            case CMD_INFO:
                answer = info();
                break;
            case CMD_RADIO_STATE:
                answer = OE10.equals(name) ? quickDialNumber.getBytes(StandardCharsets.UTF_8) : radioState();
                break;
            case CMD_SETTINGS:
                if (payload.length > 0 && SOUNDBAR.equals(name)) {
                    status[5] = payload[0];
                    changed = true;
                }
                answer = status.clone();
                break;
            case CMD_KEY_OR_MODE:
                if (OE10.equals(name) && payload.length >= 2) {
                    int key = payload[0];
                    if (key >= 1 && key <= 4) {
                        status[6 + key] = payload[1];
                    }
                    if (payload[1] == 6 && payload.length > 2) {
                        quickDialNumber = new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8);
                    }
                } else if (SOUNDBAR.equals(name) && payload.length > 0) {
                    status[6] = payload[0];
                } else if (RW40.equals(name) && payload.length > 0) {
                    status[15] = payload[0];
                } else if (T88X.equals(name) || T70X.equals(name)) {
                    status[4] = (byte) (status[4] == 1 ? 0 : 1);
                }
                changed = true;
                break;
            case CMD_SWITCH:
                if (!OE10.equals(name)) {
                    out.add(frame(TYPE_ERROR, command, new byte[]{1}));
                    return out;
                }
                if (payload.length >= 2 && payload[0] == 1) {
                    status[11] = payload[1];
                } else if (payload.length == 0) {
                    status[12] = (byte) (status[12] == 0 ? 1 : 0);
                }
                changed = true;
                break;
            case CMD_RADIO:
                radio(payload);
                out.add(frame(TYPE_RESPONSE, command, answer));
                if (searchState == 3) {
                    // the search reports the stations as it finds them (state 3), then its end (state 1)
                    out.add(frame(TYPE_NOTIFICATION, NOTIFY_RADIO, radioState()));
                    searchState = 1;
                }
                out.add(frame(TYPE_NOTIFICATION, NOTIFY_RADIO, radioState()));
                return out;
            case CMD_SET:
                set(payload);
                changed = true;
                break;
            case CMD_OTA:
                answer = ota(payload);
                break;
            case CMD_SOURCE:
                if (payload.length > 0) {
                    status[sourceIndex()] = payload[0];
                    changed = true;
                }
                break;
            default:
                out.add(frame(TYPE_ERROR, command, new byte[]{1}));
                return out;
        }
        out.add(frame(TYPE_RESPONSE, command, answer));
        if (changed) {
            out.add(frame(TYPE_NOTIFICATION, NOTIFY_STATUS, status.clone()));
        }
        return out;
    }

    /** MAC (reversed) then version: OE10 with the second earbud's low bytes in between. */
    private byte[] info() {
        String[] hex = address.split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < 6 && i < hex.length; i++) {
            mac[5 - i] = (byte) Integer.parseInt(hex[i], 16);
        }
        if (OE10.equals(name)) {
            byte[] data = new byte[11];
            System.arraycopy(mac, 0, data, 0, 6);
            data[6] = (byte) (mac[0] + 1);
            data[7] = mac[1];
            data[8] = mac[2];
            data[9] = (byte) versionMinor;
            data[10] = (byte) versionMajor;
            return data;
        }
        byte[] data = new byte[8];
        System.arraycopy(mac, 0, data, 0, 6);
        data[6] = (byte) versionMinor;
        data[7] = (byte) versionMajor;
        return data;
    }

    /**
     * {setting, value}, the setting numbers as the screens send them: {0, play} and {1, skip} (a skip plays); OE10 {2,
     * volume}, play 1 / pause 2; soundbar 2-7 volume to mic volume, 8 mute; T-88X / T-70X and RW40 4-8 volume, bass,
     * treble, echo or mic 1, mic volume or mic 2 (the slider the status names 0-4). An empty command is the T-88X's
     * mute toggle and the USB play control of the other models.
     */
    private void set(byte[] payload) {
        boolean t88x = T88X.equals(name) || T70X.equals(name);
        if (payload.length == 0) {
            int toggleIndex = t88x ? 7 : (OE10.equals(name) ? 4 : (SOUNDBAR.equals(name) ? 0 : 3));
            status[toggleIndex] = (byte) (status[toggleIndex] == (OE10.equals(name) ? 2 : 1) ? 0 : (OE10.equals(name) ? 2 : 1));
            return;
        }
        int setting = payload[0];
        int value = payload.length > 1 ? payload[1] : 0;
        if (setting == 0 || setting == 1) {
            boolean playing = setting == 1 || value == 1;
            if (OE10.equals(name)) {
                status[4] = (byte) (playing ? 2 : 1);
            } else {
                status[SOUNDBAR.equals(name) ? 3 : 2] = (byte) (playing ? 1 : 0);
            }
            return;
        }
        if (OE10.equals(name)) {
            if (setting == 2 && payload.length > 1) {
                status[5] = (byte) value;
            }
            return;
        }
        if (SOUNDBAR.equals(name)) {
            if (setting == 8) {
                status[7] = (byte) value;
            } else if (setting >= 2 && setting <= 7) {
                status[6 + setting] = (byte) value;
                status[15] = (byte) (setting - 2);
            }
            return;
        }
        if (setting >= 4 && setting <= 8 && payload.length > 1) {
            int base = RW40.equals(name) ? 6 : 8;
            status[base + setting - 4] = (byte) value;
            status[RW40.equals(name) ? 12 : 14] = (byte) (setting - 4);
        }
    }

    /**
     * FM radio operations (the T-88X screens' codes): 0 store the current station, 1 / 2 start /
     * stop the automatic search, 3 / 4 seek up / down to the next stored station, 5 / 6 step up /
     * down by 0.1 MHz, 7 tune {hi, lo}, 8 delete the station {hi, lo} (tenths). The search state
     * the screen reads: 0 no station table yet, 3 searching, 1 the station table (after a search,
     * or once a station is stored or deleted).
     */
    private void radio(byte[] payload) {
        if (payload.length == 0) {
            return;
        }
        int op = payload[0];
        switch (op) {
            case 0:
                if (!stations.contains(frequency)) {
                    stations.add(frequency);
                    Collections.sort(stations);
                }
                searchState = 1;
                break;
            case 1:
                // the search runs through the band and stores what it finds
                stations.clear();
                for (int f = 881; f <= 1079; f += 40) {
                    stations.add(f);
                }
                frequency = stations.get(0);
                searchState = 3;
                break;
            case 2:
                searchState = 1;
                break;
            case 3:
            case 4: {
                Integer next = null;
                for (int f : stations) {
                    if (op == 3 && f > frequency && (next == null || f < next)) {
                        next = f;
                    }
                    if (op == 4 && f < frequency && (next == null || f > next)) {
                        next = f;
                    }
                }
                frequency = next != null ? next : clamp(frequency + (op == 3 ? 1 : -1));
                break;
            }
            case 5:
                frequency = clamp(frequency + 1);
                break;
            case 6:
                frequency = clamp(frequency - 1);
                break;
            case 7:
                if (payload.length >= 3) {
                    frequency = clamp(((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF));
                }
                break;
            case 8:
                if (payload.length >= 3) {
                    stations.remove(Integer.valueOf(((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF)));
                }
                searchState = 1;
                break;
            default:
                break;
        }
    }

    /**
     * OTA packets: type 1 start, 2 data (tag 5 offset, tag 6 bytes), 3 end. The answer is the
     * type and a status (0 accepted). At the end the image's header names the new version
     * ("ZSFW <key>-<version>.bin"), which the device runs after a restart.
     */
    private byte[] ota(byte[] payload) {
        if (payload.length == 0 || !OE10.equals(name)) {
            return new byte[]{0, 1};
        }
        int type = payload[0];
        if (type == 1) {
            image = new ByteArrayOutputStream();
            return new byte[]{1, 0};
        }
        if (image == null) {
            return new byte[]{(byte) type, 1};
        }
        if (type == 2) {
            int i = 1;
            while (i + 1 < payload.length) {
                int tag = payload[i];
                int length = payload[i + 1] & 0xFF;
                if (tag == 6 && i + 2 + length <= payload.length) {
                    image.write(payload, i + 2, length);
                }
                i += 2 + length;
            }
            return new byte[]{2, 0};
        }
        if (type == 3) {
            String header = new String(image.toByteArray(), 0, Math.min(image.size(), 200), StandardCharsets.ISO_8859_1);
            int end = header.indexOf('\n');
            if (!header.startsWith("ZSFW ") || end < 0) {
                image = null;
                return new byte[]{3, 2};
            }
            String key = header.substring(5, end).trim();
            int dash = key.lastIndexOf('-');
            String version = key.substring(dash + 1).replace(".bin", "");
            setVersion(version);
            image = null;
            pendingRestart = true;
            return new byte[]{3, 0};
        }
        return new byte[]{(byte) type, 1};
    }

    private static int clamp(int tenths) {
        return Math.max(875, Math.min(1080, tenths));
    }

    /** Frequency (2 bytes), search state, then the stored stations (2 bytes each). */
    private byte[] radioState() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(frequency >> 8);
        out.write(frequency);
        out.write(searchState);
        for (int f : stations) {
            out.write(f >> 8);
            out.write(f);
        }
        return out.toByteArray();
    }

    /**
     * A notification value: a channel byte 0, then the frame 0xFF, version 1, flags 0, payload
     * length, vendor (2), command id (2), payload.
     */
    public static byte[] frame(int type, int command, byte[] payload) {
        int commandId = (FEATURE << 9) | ((type & 3) << 7) | (command & 0x7F);
        byte[] value = new byte[1 + 8 + payload.length];
        value[0] = 0;
        value[1] = (byte) 0xFF;
        value[2] = 1;
        value[3] = 0;
        value[4] = (byte) payload.length;
        value[5] = (byte) (VENDOR >> 8);
        value[6] = (byte) VENDOR;
        value[7] = (byte) (commandId >> 8);
        value[8] = (byte) commandId;
        System.arraycopy(payload, 0, value, 9, payload.length);
        return value;
    }
}
