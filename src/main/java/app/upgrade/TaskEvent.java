/*
 * Immutable upgrade event whose code decides which of the other fields matters; the two factories
 * build state events and confirmation events.
 */
package app.upgrade;

/**
 * An upgrade event: code 1 = upload progress (percent), 2 = new state, 3 = a confirmation to
 * answer.
 */
public final class TaskEvent {
    public static final int PROGRESS = 1, STATE = 2, CONFIRMATION = 3;
    public final int code;
    public final TaskType type;
    public final Double progress;
    public final UpgradeErrorInfo confirmation;

    public TaskEvent(int code, TaskType type, double progress, UpgradeErrorInfo confirmation) {
        this.code = code;
        this.type = type;
        // The double argument is boxed into the Double field, so progress is never null and events
        // that are not progress events carry 0.
        this.progress = progress;
        this.confirmation = confirmation;
    }

    public static TaskEvent of(TaskType type) {
        // A state event carries a type only, with progress 0 and no confirmation.
        return new TaskEvent(STATE, type, 0, null);
    }

    public static TaskEvent of(UpgradeErrorInfo confirmation) {
        return new TaskEvent(CONFIRMATION, null, 0, confirmation);
    }

    @Override
    public String toString() {
        return "TaskEvent{code=" + code + ", type=" + type + ", progress=" + progress + ", confirmation=" + confirmation + '}';
    }
}
