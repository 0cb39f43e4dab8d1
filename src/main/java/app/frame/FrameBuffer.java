package app.frame;

import android.util.Log;


/**
 * Holds the frame that is being assembled.
 *
 */
public final class FrameBuffer {

    /**
     * Sets the content byte at a specific offset in the frame.
     * @param content the byte to store
     * @param offset the offset of the byte within the frame
     */
    public final void setContentByte(byte content, int offset) {

        // Offsets count from the start marker. The four header bytes, plus one more length byte
        // for extended frames, are not stored, so offset 4 maps to index 0.
        int index = offset - 4 - (isExtended() ? 1 : 0);

        if (index >= 0 && index < this.content.length)
            this.content[index] = content;
        else
            Log.w("Frame", String.format("[addContent] offset (%1$d) is out of range (0, %2$d)", index, this.content.length));

    }

    /**
     * Room for a 65535-byte payload plus four.
     */
    public final byte content[] = new byte[65539];
    public byte flags;
    public int payloadLength;
    /**
     * True for any length byte outside 0..3 when flags have the length-extension bit (0x02).
     */
    public final boolean isExtended() {
        return (length & 0xFFFF) >= 0x04
                && (flags & 0x02) != 0x00;
    }

    public byte length;

}
