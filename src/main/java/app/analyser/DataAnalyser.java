/*
 * Contract for a receiver that is given each chunk of received bytes together with the
 * TaskManager.
 */
package app.analyser;

import app.gaia.TaskManager;

/**
 * Turns the bytes a link receives into GAIA messages.
 */
public interface DataAnalyser {
    void onDataReceived(TaskManager taskManager, byte[] data);
}
