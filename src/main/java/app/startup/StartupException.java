/*
 * Unchecked wrapper that keeps the original failure as its cause.
 */
package app.startup;

/**
 * androidx.startup's StartupException (startup-runtime, not served): AppInitializer wraps any
 * failure to discover or create an Initializer in it.
 */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable throwable) {
        super(throwable);
    }
}
