/*
 * Splits a 16-bit command id into its three fields and packs them back.
 */
package packet;

/**
 * A GAIA v3 command id: feature (7 bits), type (2 bits) and command (7 bits).
 */
public final class CommandHeader {
    public final int feature;
    public final PacketType type;
    public final int command;

    public CommandHeader(int feature, PacketType type, int command) {
        this.feature = feature;
        this.type = type;
        this.command = command;
    }

    public CommandHeader(int commandId) {
        // 0xFD02 gives feature 0x7E, type 2 (RESPONSE) and command 2; toCommandId packs these back
        // to 0xFD02.
        this((commandId >> 9) & 0x7F, PacketType.valueOf(commandId >> 7), commandId & 0x7F);
    }

    public int toCommandId() {
        // Each field is masked to its width, so an out-of-range value cannot spill into the
        // neighbouring bits.
        return ((feature & 0x7F) << 9) | ((type.ordinal() & 0x03) << 7) | (command & 0x7F);
    }

    @Override
    public String toString() {
        return "CommandHeader{feature=" + feature + ", type=" + type + ", command=" + command + '}';
    }
}
