package jclient;

/**
 * Returned by {@link AppContext#windows()}.
 */
public class Windows {
}
