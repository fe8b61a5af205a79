package jfix;

/**
 * Describes the legs of a combo, as deep market data for a combo is asked for with it.
 */
public interface ComboDescriptor {
}
