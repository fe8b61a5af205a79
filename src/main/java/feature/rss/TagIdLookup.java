package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * The news tag ids known per contract id, as the news service names them.
 */
public class TagIdLookup {

	private final Map idsByConid = new HashMap();

	public synchronized void register(int conid, Collection tagIds) {
		// Stores a copy; registering the same conid again replaces its ids.
		idsByConid.put(Integer.valueOf(conid), new ArrayList(tagIds));
	}

	/** The tag ids (Integer) of the contract; empty when none are known. */
	public synchronized Collection tagIds(Contract2 contract) {
		Collection ids = (Collection) idsByConid.get(Integer.valueOf(contract.getConid()));
		// The caller gets a copy, so changing it leaves the lookup as it is.
		return ids == null ? new ArrayList() : new ArrayList(ids);
	}
}
