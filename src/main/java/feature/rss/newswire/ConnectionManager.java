package feature.rss.newswire;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jconnection.service.DataService;

/**
 * The connection state of the news data services, as their connection listeners report it. The
 * news counts as disconnected while any service the news is subscribed to is down.
 */
public class ConnectionManager {

	/** Connected state per subscribed service. */
	private final Map subscribedStates = new HashMap();
	/** Connected state per service that is only watched. */
	private final Map otherStates = new HashMap();

	/**
	 * Entry for the connection listeners; the change itself is made under the manager's lock.
	 */
	static void updateConnection(ConnectionManager manager, DataService service, boolean subscribed, boolean connected) {
		manager.update(service, subscribed, connected);
	}

	/**
	 * The flag picks one map; a service reported once with each flag stays in both maps.
	 */
	private synchronized void update(DataService service, boolean subscribed, boolean connected) {
		(subscribed ? subscribedStates : otherStates).put(service, Boolean.valueOf(connected));
	}

	public synchronized boolean isConnected(DataService service) {
		// The subscribed state wins when a service is in both maps; an unknown service counts as
		// not connected.
		Boolean state = (Boolean) subscribedStates.get(service);
		if (state == null) {
			state = (Boolean) otherStates.get(service);
		}
		return state != null && state.booleanValue();
	}

	/** Whether a subscribed news service is down. */
	public synchronized boolean isDisconnected() {
		// Only subscribed services count; with none known the news is not disconnected.
		for (Iterator it = subscribedStates.values().iterator(); it.hasNext();) {
			if (!((Boolean) it.next()).booleanValue()) {
				return true;
			}
		}
		return false;
	}
}
