package jfix;

/**
 * A contract whose details can be asked for.
 */
public interface Instrument {
}
