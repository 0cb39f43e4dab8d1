package app.transport2;

import app.gaia.TaskManager;

import app.callback.LifecycleListener;
import app.callback.VoiceUiListener;

import java.util.function.Consumer;

/**
 * Consumer whose action is picked by kind. 0 passes a TimeoutRunnable to target.cancel, and
 * GaiaPlugin.stop uses it to cancel timeouts. 1 calls onStop on the argument. Any other kind calls
 * onVoiceStop, and target is unused.
 */
public final class DispatchConsumer implements Consumer
{
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p)
    {
        switch (kind)
        {
            case 0:
                ((TaskManager) target).cancel((GaiaPlugin.TimeoutRunnable) p);
                return;
            case 1:
                ((LifecycleListener) p).onStop();
                return;
            default:
                ((VoiceUiListener) p).onVoiceStop();
        }
    }
}
