package jclient;

/**
 * Returned by {@link AppContext#getMenuRegistry()}.
 */
public class MenuRegistry {
}
