/*
 * One-method hook called to carry an upload on, one packet at a time.
 */
package app.task;

/**
 * Sends the next data packet of an upload once the previous one has left.
 */
public interface Processor {
    void processNext();
}
