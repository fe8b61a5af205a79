package jclient;

/**
 * Returned by {@link Instrument2#getTicks()}.
 */
public class InstrumentTicks {
}
