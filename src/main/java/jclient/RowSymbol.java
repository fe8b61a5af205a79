package jclient;

/**
 * Returned by {@link TableRow#getSymbol()}.
 */
public class RowSymbol {
}
