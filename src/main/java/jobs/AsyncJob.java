/*
 * All three callbacks default to doing nothing, so implementations override only the ones they
 * need.
 */
package jobs;

/**
 * Told how a request ends: its result, progress and error.
 */
public interface AsyncJob<R, P, E> {
    default void onComplete(R result) {
    }

    default void onProgress(P progress) {
    }

    default void onError(E error) {
    }
}
