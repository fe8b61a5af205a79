package jclient;

/**
 * Returned by {@link MainFrame#getRapidOrderEntry()}.
 */
public class RapidOrderEntry {
}
