package jclient.record;

/**
 * A source of the records that rows are bound to: it gives the record it holds for a row's key.
 */
public interface RecordHandler {

    /** The record for the key; null when the handler holds none. */
    Object getRecord(Object key);
}
