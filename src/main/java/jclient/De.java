package jclient;

/**
 * Returned by {@link AppContext#De()}.
 */
public class De {
}
