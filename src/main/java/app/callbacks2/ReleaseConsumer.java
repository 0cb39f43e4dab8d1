/*
 * Invokes a no-argument callback on each listener passed to accept: type 0 calls onReset on a
 * ConnectionStateListener, and any other type calls onStop on a LifecycleListener; key is stored
 * but never read.
 */
package app.callbacks2;

import app.callback.LifecycleListener;
import app.listener.ConnectionStateListener;

import java.util.function.Consumer;

public final class ReleaseConsumer implements Consumer
{
   public final int type;
   public final Object key;

   public ReleaseConsumer(final int type, final Object key)
   {
      this.type = type;
      this.key = key;
   }

   @Override
   public void accept(final Object obj)
   {
      switch(type)
      {
         case 0: ((ConnectionStateListener)obj).onReset(); break;
         default: ((LifecycleListener)obj).onStop(); break;
      }
   }
}
