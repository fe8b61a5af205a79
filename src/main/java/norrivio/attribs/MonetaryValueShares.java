package norrivio.attribs;

import jutils.StringUtils;

/**
 * A quantity given as a cash amount rather than a number of shares.
 */
public final class MonetaryValueShares {

    private MonetaryValueShares() {
    }

    /** The cash amount as text. */
    public static String format(double amount) {
        return StringUtils.formatAmount(amount);
    }
}
