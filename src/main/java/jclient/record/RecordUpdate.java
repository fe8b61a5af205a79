package jclient.record;

/**
 * A change of a market data record, as columns read their new values from it.
 */
public interface RecordUpdate {
}
