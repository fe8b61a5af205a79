package jclient;

/**
 * Returned by {@link AppContext#getEntryTable()}.
 */
public class EntryTable {
}
