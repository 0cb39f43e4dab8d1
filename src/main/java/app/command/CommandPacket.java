/*
 * Builds one upgrade-protocol message: a one-byte opcode, the data length as two big-endian bytes,
 * then the data, written by toBytes.
 */
package app.command;

/**
 * A message of the upgrade protocol: opcode, 2-byte length, data.
 */
public final class CommandPacket {
    public final int opcode;
    public final byte[] data;

    public CommandPacket(int opcode) {
        // A message without data still carries its length field, 0x00 0x00.
        this(opcode, new byte[0]);
    }

    public CommandPacket(int opcode, byte[] data) {
        this.opcode = opcode;
        this.data = data;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[data.length + 3];
        bytes[0] = (byte) opcode;
        bytes[1] = (byte) (data.length >> 8);
        // Only the low 16 bits fit: 300 data bytes give 0x01 then 0x2C. The opcode likewise keeps
        // only its low byte.
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, 3, data.length);
        return bytes;
    }
}
