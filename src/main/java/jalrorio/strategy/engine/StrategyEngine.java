package jalrorio.strategy.engine;

import javax.swing.JTable;

import jclient.AppContext;

import jfix.SecurityType;

/**
 * Says whether combo strategies can be searched now, and on which quotes: searches need the
 * session's connection, and a quote with contracts to build combos of.
 */
public final class StrategyEngine {

    private StrategyEngine() {
    }

    /** Why searches can't run now; null when they can. */
    public static String getUnavailableReason() {
        // Only the connection is checked.
        return AppContext.getFixSession() == null ? "not connected" : null;
    }

    /** Whether combos priced in the security type can be built of the quote table's contracts. */
    public static boolean isSupported(JTable table, SecurityType pricingContext) {
        // An empty table or a null security type gives false; the security type is not checked
        // further.
        return table != null && table.getModel().getRowCount() > 0 && pricingContext != null;
    }
}
