package jutils;

import jclient.AppContext;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class Util extends StringUtils {
    /**
     * Protected, so only subclasses and this package can create one.
     */
    protected Util() {
    }

    /** True once the application context of a logged-in session exists. */
    public static boolean hasSession() {
        return AppContext.hasInstance();
    }
}
