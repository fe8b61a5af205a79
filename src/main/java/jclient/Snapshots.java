package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.record.SnapshotRecord;

/**
 * Returned by {@link Contract2#getSnapshots()}: the snapshots of the contract's prices, by the key
 * of the data they were taken for.
 */
public class Snapshots {
    /**
     * Returned for every key with no snapshot. Double.MAX_VALUE in each price marks the record as
     * holding none, and one instance is shared by all misses.
     */
    private static final SnapshotRecord EMPTY =
            new SnapshotRecord(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);

    /**
     * A concurrent map lets puts and reads run on different threads without a lock. It rejects a
     * null record.
     */
    private final Map<Long, SnapshotRecord> records = new ConcurrentHashMap<Long, SnapshotRecord>();

    public void put(long key, SnapshotRecord record) {
        records.put(Long.valueOf(key), record);
    }

    /** The snapshot of the key; one holding no price when none was taken. */
    public SnapshotRecord getRecord(long key) {
        SnapshotRecord record = records.get(Long.valueOf(key));
        return record != null ? record : EMPTY;
    }
}
