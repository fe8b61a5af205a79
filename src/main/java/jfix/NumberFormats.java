package jfix;

/**
 * Number formats of order and contract fields; the same as jclient.NumberFormats.
 */
public final class NumberFormats {
    private NumberFormats() { }

    /** An option strike with the decimals it needs, e.g. 102.5 or 100. */
    public static String formatStrike(double strike) {
        // This delegates so that both packages format strikes the same way.
        return jclient.NumberFormats.formatStrike(strike);
    }
}
