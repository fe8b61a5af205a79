package jclient;

/**
 * Returned by {@link AppContext#getLoginInfo()}.
 */
public class LoginInfo {
}
