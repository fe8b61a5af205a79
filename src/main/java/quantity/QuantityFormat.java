package quantity;

import java.math.BigDecimal;

/**
 * Plain text of quantities as they are stored and sent.
 */
public final class QuantityFormat {

    private QuantityFormat() {
    }

    /** The quantity without grouping or trailing zeros, e.g. 1500.0 as "1500" and 0.250 as "0.25". */
    public static String normalize(double quantity) {
        // Without toPlainString, 1500.0 stripped of zeros would print as 1.5E+3.
        return BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString();
    }
}
