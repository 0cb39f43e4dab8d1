package sync.core;

import androidx.arch.core.executor.DefaultTaskExecutor;

/**
 * Runs tasks on the main thread through androidx's DefaultTaskExecutor. It extends DeviceSyncCallback
 * only for its type, and it rejects the sync methods.
 */
public final class MainThreadPoster extends DeviceSyncCallback
{
    public final DefaultTaskExecutor poster = new DefaultTaskExecutor();

    public static volatile MainThreadPoster instance;

    /**
     * This is double-checked locking. The volatile field lets the unlocked first read return an
     * instance that is fully built.
     */
    public static MainThreadPoster getInstance()
    {
        if(instance != null) return instance;
        synchronized(MainThreadPoster.class)
        {
            if(instance == null) instance = new MainThreadPoster();
            return instance;
        }
    }

    public final void post(final Runnable runnable)
    {
        // The executor creates its main-looper handler on the first post, under its own lock.
        poster.postToMainThread(runnable);
    }

    // This poster only runs tasks on the main thread and carries no sync data.
    @Override
    public byte[] getPayload()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public short getCode()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFinished()
    {
        throw new UnsupportedOperationException();
    }

}
