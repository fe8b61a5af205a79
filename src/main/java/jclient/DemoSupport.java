package jclient;

/**
 * Returned by {@link AppContext#getDemoSupport()}.
 */
public class DemoSupport {
}
