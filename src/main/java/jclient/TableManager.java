package jclient;

/**
 * Returned by {@link AppContext#getTableManager()}.
 */
public class TableManager {
}
