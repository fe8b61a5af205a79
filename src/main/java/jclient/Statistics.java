package jclient;

/**
 * Returned by {@link Contract2#getStatistics()}.
 */
public class Statistics {
}
