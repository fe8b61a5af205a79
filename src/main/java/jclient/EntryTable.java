package jclient;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import jfix.SecurityType;

/**
 * Returned by {@link AppContext#getEntryTable()}: the entries (such as order origins) allowed for a
 * symbol or account and a security type.
 */
public class EntryTable {
    private final Map<String, Vector<String>> entries = new HashMap<String, Vector<String>>();

    private static String keyOf(String key, SecurityType type) {
        // Key and type share one map key, e.g. key "X" with a type printing as "T" gives "X|T".
        return key + '|' + type;
    }

    /** Sets the entries of the key and security type. */
    public synchronized void setEntries(String key, SecurityType type, Collection<String> list) {
        // Stores a copy, so later changes to the caller's collection don't show; replaces any
        // earlier list.
        entries.put(keyOf(key, type), new Vector<String>(list));
    }

    /** A copy of the entries of the key and security type; empty when none are known. */
    public synchronized Vector<String> findEntries(String key, SecurityType type) {
        Vector<String> list = entries.get(keyOf(key, type));
        // Returns a copy, so callers can change it without touching the table.
        return list != null ? new Vector<String>(list) : new Vector<String>();
    }
}
