package app.frame;

import app.gaia.TaskManager;

import app.layer.DataLayer;
import app.layer.RawDataParser;
import app.log.StorageManager;

/**
 * The parser that reconstructs frames from raw bytes.
 *
 */
public final class FrameParser extends DataLayer {
    /**
     * Creates a parser that reconstructs frames from the raw data received.
     * @param messageParser The layer that receives the reconstructed frames.
     */
    public FrameParser(RawDataParser messageParser) {
        super(messageParser);

        frame.length = 0;
        frame.flags = 0;
        // 65535 keeps the end check from matching before the real length is read.
        frame.payloadLength = 65535;

    }

    @Override
    public final void onBytesReceived(TaskManager uiDispatcher, byte[] bytes) {

        int length = bytes.length;

        for (int i = 0; i < length; i++) {

            //region Validating the current byte

            byte current = bytes[i];

            // Bytes before a 0xFF marker are discarded to resynchronise.
            if (state == 0 && current != (byte)0xFF)
                continue;

            //endregion

            //region Updating the internal states

            if (state == 0) {
                // the start marker is not stored
            }
            else if (state == 1) {
                frame.length = current;
            }
            else if (state == 2) {
                frame.flags = current;
            }
            else if (state == 3) {
                // Short frames take an unsigned one-byte payload length; extended frames read two
                // bytes, combined at offset 4.
                if (!frame.isExtended())
                    frame.payloadLength = current & 0xFF;
                else
                    lengthBytes[0] = current;
            }
            else if (state == 4 && frame.isExtended()) {
                lengthBytes[1] = current;
                frame.payloadLength = StorageManager.readShort(0, lengthBytes);
            }
            else if ((frame.flags & 0x01) != 0
                    && state == frame.payloadLength + 8 + ((frame.flags & 0x02) != 0 ? 1 : 0)) {
                // this byte is not stored in the content
            }
            else {
                frame.setContentByte(current, state);
            }

            //endregion

            //region Assembling the frame upon full receipt

            if (++state == frame.payloadLength + 8 + ((frame.flags & 0x01) != 0 ? 1 : 0)
                    + ((frame.flags & 0x02) != 0 ? 1 : 0)) {

                if (nextLayer != null)
                {
                    // Only payloadLength + 4 stored bytes are passed on.
                    int frameSize = frame.payloadLength + 4;
                    byte[] frameData = new byte[frameSize];
                    System.arraycopy(frame.content, 0, frameData, 0, frameSize);
                    uiDispatcher.post(() -> nextLayer.parse(frameData));
                }

                // Reset so the next byte starts a new marker search.
                frame.length = 0;
                frame.flags = 0;
                frame.payloadLength = 65535;

                state = 0;

            }

            //endregion

        }

    }

    public int state = 0;
    public final byte[] lengthBytes = new byte[2];
    public final FrameBuffer frame = new FrameBuffer();

}
