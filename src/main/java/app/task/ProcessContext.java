/*
 * Immutable pairing of the processor that sends the next packet with the information about the
 * packet just sent.
 */
package app.task;

/**
 * The upload a sent packet belongs to.
 */
public final class ProcessContext {
    public final Processor processor;
    public final ProcessInfo processInfo;

    public ProcessContext(Processor processor, ProcessInfo processInfo) {
        this.processor = processor;
        this.processInfo = processInfo;
    }
}
