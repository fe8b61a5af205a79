package jclient;

/**
 * Returned by {@link AppContext#getResolver()}.
 */
public class Resolver extends ContractResolver {
}
