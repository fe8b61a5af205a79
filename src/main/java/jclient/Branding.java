package jclient;

/**
 * Returned by {@link AppContext#getBranding()}.
 */
public class Branding {
}
