package app.frame;

import app.gaia.TaskManager;

import app.layer.DataLayer;
import app.layer.RawDataParser;
import app.log.StorageManager;


/**
 * The wrapper from the message to the corresponding frame.
 *
 */
public final class FrameWrapper extends DataLayer {
    /**
     * Creates a wrapper that packets the encoded message into frames.
     *
     * @param rawDataEncoder The layer that receives the packeted frames.
     */
    public FrameWrapper(RawDataParser rawDataEncoder) {
        super(rawDataEncoder);

        frame.length = 0;
        frame.flags = 0;
        frame.payloadLength = 65535;

    }

    @Override
    public final void onBytesReceived(TaskManager uiDispatcher, byte[] bytes) {

        int length = bytes.length;
        // A message shorter than its 4-byte header has no payload length to frame.
        if (length < 4)
            return;
        // frame header placed in front of the message; a payload over 255 bytes takes the
        // extended header with a two-byte length
        byte[] data = length - 4 <= 0xFF
                ? new byte[] { (byte)0xFF, (byte)0x03, (byte)0x00, (byte)(length - 4) }
                : new byte[] { (byte)0xFF, (byte)0x04, (byte)0x02, (byte)((length - 4) >> 8), (byte)(length - 4) };
        byte[] newBytes= new byte[length + data.length];

        System.arraycopy(data,0,newBytes,0, data.length);
        System.arraycopy(bytes,0,newBytes,data.length,length);
        int size = newBytes.length;

        for (int i = 0; i < size; i++) {

            byte current = newBytes[i];

            // Bytes before a 0xFF marker are skipped.
            if (state == 0 && current != (byte)0xFF)
                continue;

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
                // With length 3 the frame is not extended, so this byte is the payload length.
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
            if (++state == frame.payloadLength + 8 + ((frame.flags & 0x01) != 0 ? 1 : 0)
                    + ((frame.flags & 0x02) != 0 ? 1 : 0)) {
                if (nextLayer != null)
                {
                    // The stored content, i.e. the original message, is passed on.
                    int frameSize = frame.payloadLength + 4;
                    byte[] frameData = new byte[frameSize];
                    System.arraycopy(frame.content, 0, frameData, 0, frameSize);
                    uiDispatcher.post(() -> nextLayer.parse(frameData));
                }

                // Reset so the next call starts a new marker search.
                frame.length = 0;
                frame.flags = 0;
                frame.payloadLength = 65535;

                state = 0;
            }

        }

    }

    public int state = 0;
    public final byte[] lengthBytes = new byte[2];
    public final FrameBuffer frame = new FrameBuffer();

}
