package jclient;

/**
 * Returned by {@link AppContext#getFaData()}.
 */
public class FaData {
}
