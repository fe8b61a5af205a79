package jclient;

/**
 * Returned by {@link AppContext#getSizeCalculator()}.
 */
public class SizeCalculator {
}
