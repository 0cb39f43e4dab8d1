/*
 * Lists the firmware upgrade states, with declaration order matching the order an upgrade moves
 * through them.
 */
package app.upgrade;

/**
 * The states of a firmware upgrade, in the order they are passed through.
 */
public enum TaskType {
    INITIALISATION,
    UPLOAD,
    VALIDATION,
    REBOOT,
    RECONNECTING,
    VERIFICATION,
    COMPLETE,
    ABORTING,
    ABORTED,
    END
}
