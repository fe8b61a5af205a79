package jclient;

/**
 * Returned by {@link AppContext#getRfqStore()}.
 */
public class RfqStore {
}
