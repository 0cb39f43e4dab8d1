/*
 * Gives each new thread a RunnableWrapper around the submitted task, created with argument 1.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

import app.thread.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new RunnableWrapper(runnable, 1));
    }
}
