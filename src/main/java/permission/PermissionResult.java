/*
 * Holds the answer for one permission in three final fields set once by the constructor; toString
 * puts all three on one line.
 */
package permission;

/**
 * The outcome of one runtime permission of a request.
 */
public class PermissionResult {
    public final String name;
    /**
     * granted and shouldShowRationale are stored as given; the constructor never checks that they
     * agree.
     */
    public final boolean granted;
    /** True when the user denied without "don't ask again", so the app may explain and ask again. */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public String toString() {
        return "PermissionResult{" + name + ", granted=" + granted + ", rationale=" + shouldShowRationale + "}";
    }
}
