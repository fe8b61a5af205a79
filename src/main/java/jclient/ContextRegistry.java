package jclient;

/**
 * Returned by {@link AppContext#getContextRegistry()}.
 */
public class ContextRegistry {
}
