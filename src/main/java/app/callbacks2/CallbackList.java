/*
 * Final, concrete ListenerHolder for ConnectionStateListener instances; it adds no members of its
 * own.
 */
package app.callbacks2;

import app.dispatch.ListenerHolder;
import app.listener.ConnectionStateListener;

public final class CallbackList extends ListenerHolder<ConnectionStateListener>
{
}
