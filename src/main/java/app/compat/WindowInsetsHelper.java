package app.compat;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

/**
 * Helper for WindowInsets.Builder
 */
public final class WindowInsetsHelper
{
	/**
	 * Sets the stable insets directly on the given builder.
	 */
	public static void setStableInsetsCompat(final WindowInsets.Builder builder, final Insets insets)
	{
		builder.setStableInsets(insets);
	}

	/**
	 * Enables TLS session tickets on the socket.
	 *
	 * @param socket The SSL socket
	 */
	public static void enableSessionTickets(SSLSocket socket)
	{
		// Throws IllegalArgumentException for a socket not created by the platform's TLS provider.
		SSLSockets.setUseSessionTickets(socket, true);
	}
}
