package feature.market;

import java.text.DecimalFormat;

/**
 * Shows a quantity of a market-formatted contract with grouping, e.g. 1500 as "1,500".
 */
public final class QuantityFormatter {
    /**
     * DecimalFormat is not thread-safe, so each thread keeps its own; the grouping sign follows
     * the default locale.
     */
    private static final ThreadLocal<DecimalFormat> FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("#,##0"));

    private QuantityFormatter() {
    }

    public static String format(int quantity) {
        return FORMAT.get().format(quantity);
    }
}
