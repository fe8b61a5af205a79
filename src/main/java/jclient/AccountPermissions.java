package jclient;

/**
 * Returned by {@link AppContext#getAccountPermissions()}.
 */
public class AccountPermissions {
}
