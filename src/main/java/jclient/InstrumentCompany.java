package jclient;

/**
 * Returned by {@link Instrument2#getCompany()}.
 */
public class InstrumentCompany {
}
