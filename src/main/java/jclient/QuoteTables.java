package jclient;

/**
 * Returned by {@link MainFrame#getQuoteTables()}.
 */
public class QuoteTables {
}
