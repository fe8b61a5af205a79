package jclient;

/**
 * Returned by {@link Contract2#getSortKey()}.
 */
public class SortKey {
}
