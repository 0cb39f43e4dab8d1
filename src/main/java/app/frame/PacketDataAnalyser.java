/*
 * Moves each notification's bytes onto the task manager's single thread, where parser.parse runs
 * in arrival order; the array is handed on unchanged, so the caller must not reuse it afterwards.
 */
package app.frame;

import app.analyser.DataAnalyser;
import app.gaia.TaskManager;
import app.layer.RawDataParser;

/**
 * GATT links carry whole messages, one per notification: each goes to the parser as it is.
 */
public final class PacketDataAnalyser implements DataAnalyser {
    public final RawDataParser parser;

    public PacketDataAnalyser(RawDataParser parser) {
        this.parser = parser;
    }

    @Override
    public void onDataReceived(TaskManager taskManager, byte[] data) {
        taskManager.post(() -> parser.parse(data));
    }
}
