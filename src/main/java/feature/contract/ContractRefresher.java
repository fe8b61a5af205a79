package feature.contract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.IObservedEcClient.ClientType;

import jfix.ConidExchangePair;

import jutils.StringUtils;

/**
 * Keeps the contracts a page observes, per kind of client (group, window, custom list, monitor,
 * portfolio), and tells its listener the merged set whenever it changes.
 */
public abstract class ContractRefresher {

	/** A value of a client map that stands for one contract. */
	public interface Entry {
		Contract2 getContract();
	}

	/** Told the contracts the refresher observes after every change. */
	public interface Listener {
		void contractsChanged(Collection pairs);
	}

	// per client type: key (contract or conid) -> contract / conid-exchange pair
	private final Map conidMap = new EnumMap(ClientType.class);
	// the merged subscriptions: conid -> ConidExchangePair
	private final Map subscriptions = new LinkedHashMap();
	// client types added without a contract list (monitor, portfolio)
	private final Set added = java.util.EnumSet.noneOf(ClientType.class);
	// the contracts set from outside, kept apart from the client maps
	private Set contracts = Collections.EMPTY_SET;
	private Listener listener;
	private boolean destroyed;

	protected static AppContext getClient() {
		return AppContext.getInstance();
	}

	/** Whether the client type takes part in this refresher. */
	protected boolean isInterested(ClientType client) {
		return true;
	}

	/** Whether the contracts of the client type are enriched with their details. */
	protected boolean enrich(ClientType client) {
		return false;
	}

	/** Applies the page's configuration before the subscriptions are rebuilt; nothing by default. */
	protected void applyConfig() {
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/** The lock under which the client maps change. */
	public Object getConids() {
		return conidMap;
	}

	/** The maps of contracts per client type. */
	public Map getConidMap() {
		return conidMap;
	}

	/** The map of the client type, or null when none is registered. */
	public HashMap collectConids(ClientType type) {
		synchronized (conidMap) {
			// The live map, not a copy; change it only while holding getConids().
			return (HashMap) conidMap.get(type);
		}
	}

	protected HashMap getClientMap(ClientType type) {
		return collectConids(type);
	}

	protected Map getSubscriptions() {
		synchronized (conidMap) {
			// A copy, so callers can iterate it without the lock.
			return new LinkedHashMap(subscriptions);
		}
	}

	/** Replaces the contracts set from outside the client maps. */
	public void setContracts(Set contracts) {
		// Null stands for no contracts. The set is kept as given, not copied.
		this.contracts = contracts == null ? Collections.EMPTY_SET : contracts;
		refreshSubscriptions();
	}

	/** Observes the given contracts for the client type, in place of its earlier ones. */
	protected void subscribe(List pairs, ClientType type) {
		// The type's earlier contracts stay as they were.
		if (!isInterested(type)) {
			log(new String[] { "Not interested in", String.valueOf(type) });
			return;
		}
		HashMap map = new HashMap();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			Object o = it.next();
			ConidExchangePair pair = toPair(o);
			// Unconvertible and invalid entries are dropped; with a repeated conid the last entry
			// wins.
			if (pair != null && pair.isValid()) {
				// the group map holds contract entries, the values its group observer reads and writes
				map.put(Integer.valueOf(pair.getConid()), type == ClientType.GROUP ? groupEntry(pair) : pair);
			}
		}
		synchronized (conidMap) {
			conidMap.put(type, map);
		}
		refreshSubscriptions();
	}

	/** Takes part the client type whose contracts come from elsewhere (monitor, portfolio). */
	protected void add(ClientType type) {
		synchronized (conidMap) {
			added.add(type);
			// An existing map is kept, so contracts already held for the type stay.
			if (!conidMap.containsKey(type)) {
				conidMap.put(type, new HashMap());
			}
		}
		refreshSubscriptions();
	}

	/**
	 * Drops the contracts of the client type; ALL drops those of every client type the refresher
	 * is no longer interested in.
	 */
	protected void remove(ClientType type) {
		synchronized (conidMap) {
			if (type == ClientType.ALL) {
				for (Iterator it = conidMap.keySet().iterator(); it.hasNext();) {
					ClientType t = (ClientType) it.next();
					if (!isInterested(t)) {
						// Removing through the iterator is the safe way to drop a key while
						// walking the map.
						it.remove();
						added.remove(t);
					}
				}
			} else {
				conidMap.remove(type);
				added.remove(type);
			}
		}
		refreshSubscriptions();
	}

	/** The number of contracts observed through the window group. */
	protected int countGroups() {
		HashMap map = collectConids(ClientType.GROUP);
		// A group never subscribed counts as 0.
		return map == null ? 0 : map.size();
	}

	/** Drops the contracts set from outside the client maps. */
	protected void clearSelection() {
		this.contracts = Collections.EMPTY_SET;
		refreshSubscriptions();
	}

	/** Rebuilds the merged set from the client maps and tells the listener. */
	public void reset() {
		refreshSubscriptions();
	}

	protected void refreshSubscriptions() {
		// After destroy nothing is rebuilt and the listener is not called.
		if (destroyed) {
			return;
		}
		List merged;
		synchronized (conidMap) {
			subscriptions.clear();
			for (Iterator it = contracts.iterator(); it.hasNext();) {
				put(toPair(it.next()));
			}
			for (Iterator it = conidMap.values().iterator(); it.hasNext();) {
				Map map = (Map) it.next();
				for (Iterator v = map.values().iterator(); v.hasNext();) {
					put(toPair(v.next()));
				}
			}
			// Copied inside the lock so the listener gets a snapshot and runs outside it.
			merged = new ArrayList(subscriptions.values());
		}
		if (listener != null) {
			listener.contractsChanged(merged);
		}
	}

	private static Entry groupEntry(ConidExchangePair pair) {
		// The contract carries only the conid and the exchange.
		Contract2 contract = new Contract2();
		contract.setConid(pair.getConid());
		contract.setExchange(pair.getExchange());
		return new feature.rss.newswire.LayoutContext(contract);
	}

	private void put(ConidExchangePair pair) {
		if (pair != null && pair.isValid()) {
			subscriptions.put(Integer.valueOf(pair.getConid()), pair);
		}
	}

	private static ConidExchangePair toPair(Object o) {
		if (o instanceof ConidExchangePair) {
			return (ConidExchangePair) o;
		}
		if (o instanceof Contract2) {
			return new ConidExchangePair((Contract2) o);
		}
		if (o instanceof Integer) {
			// A bare conid gets the default exchange.
			return new ConidExchangePair(((Integer) o).intValue(), ConidExchangePair.DEFAULT_EXCHANGE);
		}
		if (o instanceof Entry) {
			Contract2 c = ((Entry) o).getContract();
			// An entry with no contract gives null and is skipped.
			return c == null ? null : new ConidExchangePair(c);
		}
		// Any other value gives null and is ignored.
		return null;
	}

	/** Stops the refresher: the maps are dropped and the listener is told no more. */
	public void destroy() {
		synchronized (conidMap) {
			conidMap.clear();
			added.clear();
		}
		this.contracts = Collections.EMPTY_SET;
		// Set after the maps are cleared; the listener is not told the emptied set.
		destroyed = true;
		listener = null;
	}

	protected void log(String[] messages) {
		StringUtils.debug(StringUtils.join(messages, " "));
	}
}
