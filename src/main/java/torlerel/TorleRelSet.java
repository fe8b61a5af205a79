package torlerel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ListenerSet;

/**
 * The generic ticks of one contract: the record (subscriber or placeholder) kept under each tick
 * tag, and the listeners subscribed to each tag.
 */
public class TorleRelSet extends ListenerSet {
    /**
     * One record per tag; a later put replaces the earlier record.
     */
    private final Map records = new HashMap();
    /**
     * A tag stays here only while its list is non-empty, which isSubscribed relies on.
     */
    private final Map tagListeners = new HashMap();

    public synchronized void put(TickTag tag, Object record) {
        records.put(tag, record);
    }

    /** True when exactly this record is kept under the tag. */
    public synchronized boolean contains(TickTag tag, Object record) {
        // Compared by identity, so an equal but distinct record counts as not kept.
        return records.get(tag) == record;
    }

    /** Drops the record from every tag that holds it. */
    public synchronized void remove(Object record) {
        // One record may sit under several tags. Removing through the iterator lets the walk go on
        // without a concurrent modification error.
        for (Iterator it = records.values().iterator(); it.hasNext(); ) {
            if (it.next() == record) {
                it.remove();
            }
        }
    }

    /** The record of the tag; when there is none and create is set, the tag's new record. */
    public synchronized Object getRecord(TickTag tag, boolean create) {
        Object record = records.get(tag);
        if (record == null && create) {
            // Made while the lock is held, so two callers never each create a record for the same
            // tag.
            record = tag.createRecord(null);
            records.put(tag, record);
        }
        return record;
    }

    public synchronized void subscribe(TickTag tag, Object listener) {
        List list = (List) tagListeners.get(tag);
        if (list == null) {
            list = new ArrayList();
            tagListeners.put(tag, list);
        }
        // Duplicates are skipped, so a listener is told once per tag.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unsubscribe(TickTag tag, Object listener) {
        List list = (List) tagListeners.get(tag);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                tagListeners.remove(tag);
            }
        }
    }

    /** The listeners subscribed to the tag, as a copy. */
    public synchronized List getListeners(TickTag tag) {
        List list = (List) tagListeners.get(tag);
        // Callers can iterate the copy without the lock while others subscribe or unsubscribe.
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    public synchronized boolean isSubscribed(TickTag tag) {
        return tagListeners.containsKey(tag);
    }
}
