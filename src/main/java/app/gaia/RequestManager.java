/*
 * Queues each request on the task manager's single thread, so requests run one at a time in
 * submission order, each with the context given to execute.
 */
package app.gaia;

import android.content.Context;

/**
 * Runs the requests of the app (start an upgrade, answer a confirmation, abort) in order on the
 * client's thread.
 */
public final class RequestManager {
    public final TaskManager taskManager;

    public RequestManager(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public void execute(Context context, Request request) {
        taskManager.post(() -> request.run(context));
    }
}
