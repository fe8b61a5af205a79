/*
 * Static helpers for P&L display. getPnl reads a trade's P&L only when the trade and its contract
 * details are valid, and turns tiny values into exactly zero. formatValue prints a value with two
 * decimals, or an empty string for the MAX_VALUE sentinel.
 */
package talrenex.calc;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import talrenex.Trade;

import jutils.StringUtils;

public class PnlFormatter {
    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 0.5 prints as
     * "0.50" and 1234.567 as "1234.57".
     */
    private  static  final NumberFormat FORMAT = new DecimalFormat(
            "########0.00");

    private PnlFormatter() {

    }

    public static double getPnl(Trade order) {
        double pnl = Double.MAX_VALUE;
        // MAX_VALUE is returned when the trade is null or invalid, when its contract details are
        // not valid, or when its P&L is still unset.
        if (hasValidState(order) && order.getPnl() != Double.MAX_VALUE) {
            // values close to zero are reported as exactly zero
            if (!StringUtils.isClose(order.getPnl(), 0, 0.001)) {
                pnl = order.getPnl();
            } else {
                pnl = 0.0D;
            }
        }
        return pnl;
    }

    public static String formatValue(double value) {
        String res = "";

        if (value != Double.MAX_VALUE) {
            res = FORMAT.format(value);
        }
        return res;
    }

    private static boolean hasValidState(Trade order) {
        return order != null && !order.isInvalid() && order.getContractDetails().isValid();
    }
}
