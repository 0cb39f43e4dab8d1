/*
 * Feeds raw stream bytes straight to its own FrameParser with the task manager; one FrameParser
 * per analyser keeps partial frames of one link apart from any other link's.
 */
package app.frame;

import app.analyser.DataAnalyser;
import app.gaia.TaskManager;
import app.layer.RawDataParser;

/**
 * RFCOMM links carry a byte stream: frames are rebuilt by a FrameParser before they reach the
 * parser.
 */
public final class StreamDataAnalyser implements DataAnalyser {
    public final FrameParser frameParser;

    public StreamDataAnalyser(RawDataParser parser) {
        this.frameParser = new FrameParser(parser);
    }

    @Override
    public void onDataReceived(TaskManager taskManager, byte[] data) {
        frameParser.onBytesReceived(taskManager, data);
    }
}
