package jclient;

/**
 * Returned by {@link AppContext#legTables()}.
 */
public class LegTables {
}
