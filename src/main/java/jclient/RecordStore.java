package jclient;

/**
 * Returned by {@link AppContext#getRecordStore()}.
 */
public class RecordStore {
}
