package jclient;

/**
 * Returned by {@link Contract2#getQuotes()}.
 */
public class Quotes {
}
