package jclient;

/**
 * Returned by {@link ClientControl#accounts()}.
 */
public class ClientControlAccounts {
}
