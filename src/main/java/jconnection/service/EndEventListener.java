package jconnection.service;

/**
 * Which side of a routing pattern a request belongs to: the default one or the alternate one.
 */
public enum EndEventListener {
    /**
     * HistoryRequest carries one of these as its status.
     */
    DEFAULT,
    ALTERNATE
}
