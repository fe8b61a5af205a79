package jclient;

/**
 * Returned by {@link AppContext#getInstrumentFactory()}.
 */
public class InstrumentFactory {
}
