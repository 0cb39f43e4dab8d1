package sync.core;

import android.os.Looper;

/**
 * Runs tasks on the main thread through a lazily created handler. It extends DeviceSyncCallback
 * only for its type, and it rejects the sync methods.
 */
public final class MainThreadPoster extends DeviceSyncCallback
{
    public final MainLooperHandler poster = new MainLooperHandler();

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
        MainLooperHandler wrapper = poster;

        // The handler is created on the first post. The second check under the lock stops two
        // racing callers from each creating one.
        if(wrapper.handler == null)
        {
            synchronized(wrapper.lock)
            {
                if(wrapper.handler == null)
                    wrapper.handler = MainLooperHandler.create(Looper.getMainLooper());
            }
        }

        wrapper.handler.post(runnable);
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
