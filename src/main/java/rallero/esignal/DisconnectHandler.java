package rallero.esignal;

import obtator.jconnection.DisconnectReason;

/**
 * Told when a feed of the eSignal data manager connects or loses its connection, by the feed's
 * name.
 */
public interface DisconnectHandler
{
	/**
	 * Called on both connect and disconnect; connected gives the new state.
	 */
	void onConnectionChanged(String feedName, boolean connected, DisconnectReason reason);
}
