/*
 * Base click listener that lets one click through, then blocks further clicks until the
 * main-thread handler runs the shared unlock task.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener
{
    /**
     * Static and shared by every subclass, so a click on any listener also blocks all the others
     * until the unlock runs.
     */
    public static boolean clickEnabled = true;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ClickGuardTask unlockTask = new ClickGuardTask(0);

    @Override
    public final void onClick(View view)
    {
        if(clickEnabled)
        {
            clickEnabled = false;
            // Posted before the subclass callback, so on the main thread the flag returns only
            // after the current message, including onDebouncedClick, has finished.
            mainHandler.post(unlockTask);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View v);
}
