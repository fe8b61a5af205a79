package jclient;

/**
 * Returned by {@link AppContext#userNameRegistry()}.
 */
public class UserNameRegistry {
}
