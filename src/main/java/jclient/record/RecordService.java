package jclient.record;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.DataRecord;
import jclient.Instrument2;

/**
 * The market data records of the session as their listeners see them: an update of a contract's
 * record is kept as pending for the contract until it is taken, and each listener is told of it.
 */
public class RecordService {
    /**
     * Copy-on-write, so listeners may add or remove themselves while being told without breaking
     * the loop.
     */
    private final List<RecordListener> listeners = new CopyOnWriteArrayList<RecordListener>();
    /**
     * Guarded by its own monitor in every method that touches it.
     */
    private final Set<Instrument2> updated = new HashSet<Instrument2>();

    public void addListener(RecordListener listener) {
        // A null or already added listener is ignored, so each is told once per update.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(RecordListener listener) {
        listeners.remove(listener);
    }

    /** The record of the contract changed: it is pending for the contract, and the listeners are told. */
    public void onRecordUpdate(Instrument2 contract, DataRecord record) {
        synchronized (updated) {
            // A null contract is not marked pending, but listeners are still told.
            if (contract != null)
                updated.add(contract);
        }
        // Listeners are told outside the lock on the pending set.
        for (RecordListener listener : listeners)
            listener.onUpdate(record);
    }

    /** Whether an update of the contract's record is pending. */
    public boolean hasUpdate(Instrument2 contract) {
        synchronized (updated) {
            return contract != null && updated.contains(contract);
        }
    }

    /** Takes the pending update of the contract; returns whether there was one. */
    public boolean takeUpdate(Instrument2 contract) {
        synchronized (updated) {
            // Several updates before a take count as one: the set holds each contract once.
            return updated.remove(contract);
        }
    }
}
