/*
 * Holds the single app-wide LocalToolkit in a static field next to the mode it was built with.
 */
package toolkit;

/**
 * The app-wide local toolkit singleton, created once by AppApplication.onCreate (under the class
 * lock) with mode 0. Nothing in the app reads more of it than the instance.
 */
public final class LocalToolkit {

    /**
     * This field is public and not final, so any code can replace it; it is null until assigned.
     */
    public static LocalToolkit instance;

    /** The mode it was created with. */
    public final int mode;

    public LocalToolkit(int mode) {
        this.mode = mode;
    }
}
