/*
 * Delivers one stored event to each listener passed to accept, choosing the callback by type: 0
 * calls onStateChanged with key as a ConnectionState, and any other value calls onFeaturesStop and
 * ignores key.
 */
package app.callbacks2;

import app.callback.FeaturesListener;
import app.listener.ConnectionStateListener;
import app.bluetooth.ConnectionState;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer
{
   public final int type;
   public final Enum key;

   public DispatchConsumer(final Enum key, final int type)
   {
      this.type = type;
      this.key = key;
   }

   @Override
   public void accept(final Object obj)
   {
      switch(type)
      {
         case 0: ((ConnectionStateListener)obj).onStateChanged((ConnectionState)key); break;
         default: ((FeaturesListener)obj).onFeaturesStop(); break;
      }
   }
}
