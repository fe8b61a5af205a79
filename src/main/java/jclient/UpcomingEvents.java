package jclient;

/**
 * Returned by {@link InstrumentCompany#getUpcomingEvents()}.
 */
public class UpcomingEvents {
}
