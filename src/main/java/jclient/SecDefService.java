package jclient;

/**
 * Returned by {@link AppContext#getSecDefService()}.
 */
public class SecDefService {
}
