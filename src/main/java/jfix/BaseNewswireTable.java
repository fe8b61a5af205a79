package jfix;

import obtator.jutils.AppFlags;

/**
 * Names the running application in window titles.
 */
public final class BaseNewswireTable {
    private BaseNewswireTable() { }

    /** The application's name, as the start gave it. */
    public static String getProductName() {
        // Read on each call rather than kept.
        return AppFlags.getDialogTitle();
    }
}
