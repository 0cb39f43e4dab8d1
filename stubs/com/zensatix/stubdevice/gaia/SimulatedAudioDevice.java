/*
 * Stand-in for the earbuds (T1, S10, F20 Pro) and speakers (Halo 10/20, PL10, Aqua 10) at the far
 * end of a GAIA link: it answers the GAIA version request (Qualcomm vendor, v1/v2 format), the
 * maker's GAIA v3 commands (vendor 0x001D, feature 0x7E, factory tests 0x7D) from the state it keeps, and takes a
 * firmware file through the GAIA v3 upgrade feature (VM upgrade protocol), then (over RFCOMM) restarts into the version the file
 * names and resumes the upgrade at its commit once the app links again. RFCOMM links reach it
 * in GAIA frames through SimulatedSocket; GATT links would hand it whole messages (receiveMessage).
 */
package com.zensatix.stubdevice.gaia;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.LongConsumer;

public final class SimulatedAudioDevice {
    public static final int VENDOR_QUALCOMM = 0x000A, VENDOR_V3 = 0x001D, FEATURE_MAKER = 0x7E, FEATURE_TEST = 0x7D, FEATURE_UPGRADE = 0x06;
    public static final int COMMAND = 0, NOTIFICATION = 1, RESPONSE = 2, ERROR = 3;
    private static final Map<String, SimulatedAudioDevice> DEVICES = new HashMap<>();

    public final String address;
    public final boolean speaker;
    public boolean powered = true;
    // Earbuds: type 0 = T1, 2 = S10, 3 = F20 Pro; speakers (the app's sound types): 4 = Halo 10, 5 = Halo 20, 6 = PL10, 7 = Aqua 10.
    public int deviceType;
    public int batteryLeft = 80, batteryRight = 75, batteryCase = 60;
    public boolean leftConnected = true, rightConnected = true;
    public final byte[] leftMac = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, 0x01};
    public final byte[] rightMac = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, 0x02};
    public int versionMajor = 1, versionMinor = 2;
    public final byte[] keys = {1, 2, 1, 2}; // left double, left long, right double, right long
    public int soundEffect = 1, ancMode = 1, lightMode = 0, brightness = 4, rate = 3, dormantMinutes = 30, language = 2;
    public boolean lightOn = true, earDetection = true, lowLatency = false, playing = false, charging = false;
    public int red = 255, green = 128, blue = 0, volume = 8, humidifierLevel = 0;
    public String quickDial = "", serialLeft = "ZS10A26120000001L", serialRight = "ZS10A26120000002R";
    public int temperatureLeft = 36, temperatureRight = 35;
    public final int[] gSensor = {0, 0, 1024}; // x, y, z
    public boolean logging = true, micLeft = true, micRight = true;
    private int logRead;
    public final List<String> logLines = new ArrayList<>();
    public final ByteArrayOutputStream upgradeImage = new ByteArrayOutputStream();
    private int upgradeChunk = 0, upgradeExpected = 0, resumePoint = 0;
    public static long restartMillis = 1000;
    public boolean upgradeInstalled;

    private Consumer<byte[]> link;
    private LongConsumer restart;
    private boolean framed;
    private final ByteArrayOutputStream stream = new ByteArrayOutputStream();

    public SimulatedAudioDevice(String address, boolean speaker) {
        this.address = address;
        this.speaker = speaker;
        this.deviceType = speaker ? 4 : 2;
    }

    /** The device of this address; with create, new earbuds when none is registered. */
    public static synchronized SimulatedAudioDevice forAddress(String address, boolean create) {
        SimulatedAudioDevice device = DEVICES.get(address);
        if (device == null && create) {
            device = new SimulatedAudioDevice(address, false);
            DEVICES.put(address, device);
        }
        return device;
    }

    public static synchronized void register(SimulatedAudioDevice device) {
        DEVICES.put(device.address, device);
    }

    void attach(Consumer<byte[]> sink, LongConsumer restarter) {
        link = sink;
        restart = restarter;
        framed = true;
        log("link up");
    }

    /** Attaches a GATT peer: messages go both ways whole, without frames. */
    public void attachGatt(Consumer<byte[]> sink) {
        link = sink;
        restart = null;
        framed = false;
        log("GATT link up");
    }

    void detach() {
        link = null;
        log("link down");
    }

    private void log(String line) {
        logLines.add(System.currentTimeMillis() + " " + line);
    }

    /** RFCOMM bytes: GAIA frames (0xFF, version, flags, payload length, message[, checksum]). */
    synchronized void receiveStream(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
        byte[] buffer = stream.toByteArray();
        int start = 0;
        while (buffer.length - start >= 8) {
            if (buffer[start] != (byte) 0xFF) {
                start++;
                continue;
            }
            int flags = buffer[start + 2] & 0xFF;
            int length = buffer[start + 3] & 0xFF;
            // When flag bit 0 is set the frame ends in one more byte, GAIA's checksum over the
            // frame; it is counted into the frame length here so the next frame starts in the
            // right place, but it is never compared with the frame's bytes, so a corrupt frame is
            // still handled.
            int total = 8 + length + ((flags & 1) != 0 ? 1 : 0);
            if (buffer.length - start < total) {
                break;
            }
            byte[] message = new byte[4 + length];
            System.arraycopy(buffer, start + 4, message, 0, message.length);
            receiveMessage(message);
            start += total;
        }
        stream.reset();
        stream.write(buffer, start, buffer.length - start);
    }

    /** One GAIA message: vendor (2), command id (2), payload. */
    public synchronized void receiveMessage(byte[] message) {
        int vendor = u16(message, 0), commandId = u16(message, 2);
        byte[] payload = new byte[message.length - 4];
        System.arraycopy(message, 4, payload, 0, payload.length);
        if (vendor == VENDOR_QUALCOMM) {
            if (commandId == 0x0300) {
                // Acknowledgement of GET_API_VERSION: success, GAIA version 4, API 3.1.
                send(VENDOR_QUALCOMM, 0x8300, new byte[]{0, 4, 3, 1});
            } else {
                // Every Qualcomm-vendor command except GET_API_VERSION gets the same reply, status
                // 1, which GAIA defines as not supported, where a real device carries out the
                // commands it supports.
                send(VENDOR_QUALCOMM, commandId | 0x8000, new byte[]{1});
            }
            return;
        }
        int feature = (commandId >> 9) & 0x7F, command = commandId & 0x7F;
        if (vendor != VENDOR_V3 || ((commandId >> 7) & 3) != COMMAND) {
            return;
        }
        if (feature == FEATURE_MAKER) {
            byte[] answer = handleMaker(command, payload);
            if (answer == null) {
                send(VENDOR_V3, id(feature, ERROR, command), new byte[]{1});
            } else {
                send(VENDOR_V3, id(feature, RESPONSE, command), answer);
            }
        } else if (feature == FEATURE_TEST) {
            byte[] answer = handleTest(command, payload);
            send(VENDOR_V3, id(feature, answer == null ? ERROR : RESPONSE, command), answer == null ? new byte[]{1} : answer);
        } else if (feature == FEATURE_UPGRADE) {
            handleUpgrade(command, payload);
        } else {
            send(VENDOR_V3, id(feature, ERROR, command), new byte[]{1});
        }
    }

    private byte[] handleMaker(int command, byte[] p) {
        log("command " + command + " payload " + p.length + " bytes");
        switch (command) {
            case 1: { // device information (speakers give the version as minor, major)
                byte[] info = new byte[19];
                System.arraycopy(leftMac, 0, info, 0, 6);
                info[6] = (byte) (speaker ? versionMinor : versionMajor); info[7] = (byte) (speaker ? versionMajor : versionMinor); info[8] = (byte) (leftConnected ? 0 : 1);
                System.arraycopy(rightMac, 0, info, 9, 6);
                info[15] = (byte) versionMajor; info[16] = (byte) versionMinor; info[17] = (byte) (rightConnected ? 0 : 1);
                info[18] = (byte) deviceType;
                return info;
            }
            case 2: // battery: earbuds {left, right}; PL10 {percent}; Halo {0, bars 0-4, charging}
                return !speaker ? new byte[]{(byte) batteryLeft, (byte) batteryRight} : deviceType == 6 ? new byte[]{(byte) batteryLeft}
                        : new byte[]{0, (byte) (batteryLeft / 25), (byte) (charging ? 1 : 0)};
            case 3:
                return new byte[]{(byte) batteryCase};
            case 4: // all settings; speakers their status: PL10 {mode, 0, percent, 0, play (2 playing, 3 paused), volume},
                // Aqua 10 {scene, r, g, b, mist level, 0, mist off?, play, volume, music link},
                // Halo {mode, 0, 0, play, volume, light off?, r, g, b, 0, 0, light mode, charging, bars 0-4}
                if (speaker && deviceType == 7) {
                    return new byte[]{(byte) soundEffect, (byte) red, (byte) green, (byte) blue, (byte) humidifierLevel, 0,
                            (byte) (lightOn ? 0 : 1), (byte) (playing ? 2 : 3), (byte) volume, 1};
                }
                if (speaker) {
                    return deviceType == 6 ? new byte[]{(byte) soundEffect, 0, (byte) batteryLeft, 0, (byte) (playing ? 2 : 3), (byte) volume}
                            : new byte[]{(byte) soundEffect, 0, 0, (byte) (playing ? 2 : 3), (byte) volume, (byte) (lightOn ? 0 : 1), (byte) red,
                            (byte) green, (byte) blue, 0, 0, (byte) lightMode, (byte) (charging ? 1 : 0), (byte) (batteryLeft / 25)};
                }
                return new byte[]{keys[0], keys[1], keys[2], keys[3], (byte) soundEffect, (byte) ancMode, 0, 0,
                        (byte) (lightOn ? 0 : 1), (byte) red, (byte) green, (byte) blue, (byte) brightness, (byte) rate,
                        (byte) lightMode, (byte) (earDetection ? 0 : 1), 0, (byte) dormantMinutes, (byte) (lowLatency ? 0 : 1)};
            case 5: // key functions: {key changed (0-3, 4 = reset), left double, left long, right double, right long}
                if (p.length >= 5) {
                    System.arraycopy(p, 1, keys, 0, 4);
                    if (p[0] == 4) {
                        quickDial = "";
                    }
                }
                return new byte[]{0};
            case 6: // {1, effect} sound effect, {2, mode} noise cancelling; speakers {effect}
                if (p.length == 1) {
                    soundEffect = p[0];
                } else if (p.length >= 2 && p[0] == 1) {
                    soundEffect = p[1];
                } else if (p.length >= 2 && p[0] == 2) {
                    ancMode = p[1];
                }
                return p.length == 0 ? new byte[]{(byte) soundEffect, (byte) ancMode} : new byte[]{0};
            case 7: // light: {} query, {0, off?}, {1, r, g, b}, {2, brightness}, {3, rate}
                if (p.length >= 2 && p[0] == 0) {
                    lightOn = p[1] == 0;
                    notify(14, new byte[]{(byte) (lightOn ? 0 : 1)});
                } else if (p.length >= 4 && p[0] == 1) {
                    red = p[1] & 0xFF; green = p[2] & 0xFF; blue = p[3] & 0xFF;
                } else if (p.length >= 2 && p[0] == 2) {
                    brightness = p[1];
                } else if (p.length >= 2 && p[0] == 3) {
                    rate = p[1];
                } else if (p.length == 0) {
                    return new byte[]{(byte) (lightOn ? 0 : 1), (byte) red, (byte) green, (byte) blue, (byte) brightness, (byte) rate, (byte) lightMode};
                }
                return new byte[]{0};
            case 8: // earbuds {0, off?} ear detection, {2, off?} low latency; speakers {0, 1 play / 2 pause},
                // {1, 1 previous / 2 next} (a skip plays), {2, volume}
                if (speaker) {
                    if (p.length >= 2 && p[0] == 0) {
                        playing = p[1] == 1;
                    } else if (p.length >= 2 && p[0] == 1) {
                        playing = true;
                    } else if (p.length >= 2 && p[0] == 2) {
                        volume = p[1];
                    }
                    return new byte[]{(byte) (playing ? 1 : 0), (byte) volume};
                }
                if (p.length >= 2 && p[0] == 0) {
                    earDetection = p[1] == 0;
                } else if (p.length >= 2 && p[0] == 2) {
                    lowLatency = p[1] == 0;
                }
                return new byte[]{0};
            case 9: // auto-sleep minutes (speakers: humidifier level); {} reads it
                if (p.length >= 1) {
                    if (speaker) humidifierLevel = p[0]; else dormantMinutes = p[0] & 0xFF;
                }
                return new byte[]{(byte) (speaker ? humidifierLevel : dormantMinutes)};
            case 10: // quick dial: {key (0-3), number}; the key then dials it
                if (p.length >= 1 && p[0] >= 0 && p[0] < 4) {
                    keys[p[0]] = 6;
                    quickDial = new String(p, 1, p.length - 1, StandardCharsets.US_ASCII);
                }
                return new byte[]{0};
            case 11:
                return quickDial.getBytes(StandardCharsets.US_ASCII);
            case 20: // serial numbers: two 17-character serials, each ending in its side (L, R)
                return (serialLeft + serialRight).getBytes(StandardCharsets.US_ASCII);
            case 17: // language
                if (p.length >= 1) {
                    language = p[0];
                }
                return new byte[]{0};
            case 21: // factory defaults in use (0 = yes)
                return new byte[]{0};
            default:
                return null;
        }
    }

    // The factory-test feature: 1 logging {0, off?}, 2 next log chunk [state (2 = no more), text, 0],
    // 3 logging state, 4 microphones {side, off?}, 5 microphone state, 6 G-sensor z, y, x (16-bit,
    // big-endian, 4 per unit), 7 ear temperatures (degrees).
    private byte[] handleTest(int command, byte[] p) {
        switch (command) {
            case 1:
                if (p.length >= 2) {
                    logging = p[1] == 0;
                }
                return new byte[]{0};
            case 2:
                if (logRead >= logLines.size()) {
                    logRead = 0;
                    return new byte[]{2};
                }
                byte[] line = (logLines.get(logRead++) + "\n").getBytes(StandardCharsets.UTF_8);
                byte[] chunk = new byte[line.length + 2];
                System.arraycopy(line, 0, chunk, 1, line.length);
                return chunk;
            case 3:
                return new byte[]{(byte) (logging ? 0 : 1)};
            case 4:
                if (p.length >= 2) {
                    if (p[0] == 0) micLeft = p[1] == 0; else micRight = p[1] == 0;
                }
                return new byte[]{0};
            case 5:
                return new byte[]{(byte) (micLeft ? 0 : 1), (byte) (micRight ? 0 : 1)};
            case 6:
                return new byte[]{(byte) ((gSensor[2] << 2) >> 8), (byte) (gSensor[2] << 2), (byte) ((gSensor[1] << 2) >> 8),
                        (byte) (gSensor[1] << 2), (byte) ((gSensor[0] << 2) >> 8), (byte) (gSensor[0] << 2)};
            case 7:
                return new byte[]{(byte) temperatureLeft, (byte) temperatureRight};
            default:
                return null;
        }
    }

    /** Sends the part-connection notifications (left, right, case), as the earbuds do on connect. */
    public void announceParts() {
        notify(12, new byte[]{0, (byte) (leftConnected ? 0 : 1)});
        notify(12, new byte[]{1, (byte) (rightConnected ? 0 : 1)});
        notify(12, new byte[]{2, 0});
    }

    public void notify(int command, byte[] payload) {
        send(VENDOR_V3, id(FEATURE_MAKER, NOTIFICATION, command), payload);
    }

    // GAIA v3 upgrade feature: 0 connect, 1 disconnect, 2 control (a VM upgrade message); the
    // device's VM messages come back as notification 0.
    private void handleUpgrade(int command, byte[] p) {
        send(VENDOR_V3, id(FEATURE_UPGRADE, RESPONSE, command), new byte[0]);
        if (command != 2 || p.length < 3) {
            if (command == 0) {
                upgradeImage.reset();
            }
            return;
        }
        int opcode = p[0] & 0xFF;
        byte[] data = new byte[p.length - 3];
        System.arraycopy(p, 3, data, 0, data.length);
        switch (opcode) {
            case 0x13: // SYNC_REQ -> SYNC_CFM: resume point (3 after the restart), file id, protocol 3
                upgradeVm(0x14, concat(new byte[]{(byte) resumePoint}, data.length >= 4 ? data : new byte[4], new byte[]{3}));
                break;
            case 0x01: // START_REQ -> START_CFM: success, battery
                // START_CFM always carries the same fixed battery value; it is not taken from the
                // battery fields this device keeps, while a real device reports its level at the
                // time.
                upgradeVm(0x02, new byte[]{0, 0x0F, (byte) 0xA0});
                break;
            case 0x15: // START_DATA_REQ -> DATA_BYTES_REQ
                upgradeImage.reset();
                requestBytes();
                break;
            case 0x04: // DATA: last flag, bytes
                upgradeImage.write(data, 1, data.length - 1);
                upgradeChunk += data.length - 1;
                if (data[0] == 0 && upgradeChunk >= upgradeExpected) {
                    requestBytes();
                }
                break;
            case 0x16: // IS_VALIDATION_DONE_REQ -> TRANSFER_COMPLETE_IND
                log("upgrade image " + upgradeImage.size() + " bytes validated");
                // Nothing in the received image is checked: TRANSFER_COMPLETE_IND follows at once,
                // while in the VM upgrade protocol the device validates the received image before
                // it reports the transfer complete.
                upgradeVm(0x0B, new byte[0]);
                break;
            case 0x0C: // TRANSFER_COMPLETE_RES: continue -> the earbuds restart into the image (over GATT: COMMIT_REQ)
                if (data.length == 0 || data[0] == 0) {
                    installImageVersion();
                    if (restart == null) {
                        upgradeVm(0x0F, new byte[0]);
                        break;
                    }
                    log("upgrade restart, version " + versionMajor + "." + versionMinor);
                    resumePoint = 3;
                    link = null;
                    restart.accept(restartMillis);
                }
                break;
            case 0x0E: // IN_PROGRESS_RES after the restart -> COMMIT_REQ
                upgradeVm(0x0F, new byte[0]);
                break;
            case 0x10: // COMMIT_CFM: 0 = commit -> COMPLETE_IND
                if (data.length == 0 || data[0] == 0) {
                    upgradeInstalled = true;
                    resumePoint = 0;
                    log("upgrade installed, version " + versionMajor + "." + versionMinor);
                    upgradeVm(0x12, new byte[0]);
                }
                break;
            case 0x07: // ABORT_REQ -> ABORT_CFM
                upgradeImage.reset();
                upgradeVm(0x08, new byte[0]);
                break;
            default:
                upgradeVm(0x11, new byte[]{0, 0x21}); // ERROR_IND
        }
    }

    /** The image names its version in its header ("ZSFW <key>-<major>.<minor>[.<patch>].bin"); the device runs it. */
    private void installImageVersion() {
        String header = new String(upgradeImage.toByteArray(), 0, Math.min(upgradeImage.size(), 200), StandardCharsets.ISO_8859_1);
        int end = header.indexOf('\n');
        if (!header.startsWith("ZSFW ") || end < 0) {
            return;
        }
        String key = header.substring(5, end).trim().replace(".bin", "");
        String[] version = key.substring(key.lastIndexOf('-') + 1).split("\\.");
        try {
            versionMajor = Integer.parseInt(version[0]);
            versionMinor = version.length > 1 ? Integer.parseInt(version[1]) : 0;
        } catch (NumberFormatException ignored) {
        }
    }

    private void requestBytes() {
        upgradeChunk = 0;
        upgradeExpected = 200;
        int offset = 0;
        // Every request asks for 200 bytes with a zero offset, so the file is taken front to back
        // in 200-byte steps whatever its size; a device running the VM upgrade protocol may ask
        // for other lengths and use the offset to skip ahead.
        upgradeVm(0x03, new byte[]{0, 0, 0, (byte) upgradeExpected, (byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset});
    }

    private void upgradeVm(int opcode, byte[] data) {
        byte[] message = concat(new byte[]{(byte) opcode, (byte) (data.length >> 8), (byte) data.length}, data);
        send(VENDOR_V3, id(FEATURE_UPGRADE, NOTIFICATION, 0), message);
    }

    private void send(int vendor, int commandId, byte[] payload) {
        Consumer<byte[]> sink = link;
        if (sink == null) {
            return;
        }
        byte[] message = concat(new byte[]{(byte) (vendor >> 8), (byte) vendor, (byte) (commandId >> 8), (byte) commandId}, payload);
        sink.accept(framed ? concat(new byte[]{(byte) 0xFF, 0x03, 0x00, (byte) payload.length}, message) : message);
    }

    private static int id(int feature, int type, int command) {
        return (feature << 9) | (type << 7) | command;
    }

    private static int u16(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
