package jclient.record;

/**
 * What changed in a market data record.
 */
public enum RecordChangeEnum {
    REUTERS_NEWS
}
