package jclient;

/**
 * Returned by {@link AppContext#getEfpService()}.
 */
public class EfpService {
}
