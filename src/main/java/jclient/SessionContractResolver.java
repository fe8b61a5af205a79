package jclient;

/**
 * Returned by {@link AppContext#getContractResolver()}.
 */
public class SessionContractResolver {
}
