/*
 * Maps calendar entry keys to their PendingResponse through a string key built from the entry
 * index and formatted date. Map access is synchronized on the cache. reloadAll and onConnect copy
 * the values under that lock and then work on the copy outside it, so calls back into the loader
 * hold no lock. The static helpers give the package access to the private methods.
 */
package feature.calendars.content;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jutils.StringUtils;

class EntryCache {
	final StreetCalendarLoader owner;
	private final Map entries;
	EntryCache( StreetCalendarLoader owner) {
		this.owner = owner;
	
		entries = new HashMap();
	}
	
	/**
	 * Clear.
	 */
	private synchronized void clear() {
		entries.clear();
	}
	
	public void reloadAll() {
		Set copy;
		synchronized (this) {
			copy = new HashSet( entries.values());
		}
		for (Iterator iter = copy.iterator(); iter.hasNext();) {
			PendingResponse response = (PendingResponse) iter.next();
			if (response == null) continue;
			
			// Only responses with a non-empty status text are cleared, and that text is passed to
			// the loader as not loaded.
			String s = response.getStatusText();
			if (StringUtils.isNotEmpty( s)) {
				response.setStatusText( null);
				owner.setLoaded( s, false);
			}
		}
	}
	
	/**
	 * On connection status change.
	 */
	private void onConnect() {
		Set copy;
		synchronized (this) {
			copy = new HashSet( entries.values());
		}
		for (Iterator iter = copy.iterator(); iter.hasNext();) {
			PendingResponse response = (PendingResponse) iter.next();
			// Re-sends each cached request, passing its existing PendingResponse as the handler.
			owner.invokeSendQuery(response.getRequest(), response);
		}
	}
	
	private synchronized PendingResponse get(EntryKey key) {
		return (PendingResponse) entries.get( keyOf( key));
	}
	
	private synchronized PendingResponse put(EntryKey key, PendingResponse value) {
		return (PendingResponse) entries.put( keyOf( key), value);
	}
	
	private synchronized PendingResponse remove(EntryKey key) {
		return (PendingResponse) entries.remove( keyOf( key));
	}
	
	/**
	 * Builds the map key from the entry's index and formatted date.
	 */
	private String keyOf(EntryKey key) {
		// Example: index 3 with formatted date D gives key "3_D"; an equal index and date share
		// one entry.
		String a = key.getDate().getFormattedDate();
		int b = key.getIndex();
		return String.valueOf( b) + "_" + a;
	}

	static PendingResponse getEntry(EntryCache cache, EntryKey key) {
		return cache.get(key);
	}

	static PendingResponse removeEntry(EntryCache cache, EntryKey key) {
		return cache.remove(key);
	}

	static PendingResponse putEntry(EntryCache cache, EntryKey key, PendingResponse value) {
		return cache.put(key, value);
	}

	static void handleConnect(EntryCache cache) {
		cache.onConnect();
	}

}
