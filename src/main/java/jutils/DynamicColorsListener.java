package jutils;

/**
 * Expiry texts of the greek portfolio; see ExpiryFormat.
 */
public final class DynamicColorsListener {
    private DynamicColorsListener() {
    }

    public static String formatExpiry(String expiry) {
        // Null gives "", and unparsable text comes back trimmed.
        return ExpiryFormat.formatShort(expiry);
    }
}
