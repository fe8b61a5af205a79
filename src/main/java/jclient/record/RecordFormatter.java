package jclient.record;

import java.text.DecimalFormat;

import jclient.AuctionData;
import jclient.Contract2;

import jtable.row.AccountRowView;

import talrenex.calc.RemarkSet;

import trader.common.ScannerLayoutKind;

/**
 * Formats the numbers of a row: its prices, looked up by the row's price key (its contract), and
 * the amounts its columns compute. Double.MAX_VALUE stands for no value.
 */
public class RecordFormatter {
    /**
     * DecimalFormat is not thread-safe; format locks the shared instance for each use.
     */
    private static final DecimalFormat AMOUNT = new DecimalFormat("#,##0.00");
    private static final DecimalFormat ROUNDED = new DecimalFormat("#,##0");

    /** The market price of the contract the key stands for: its mark price, else its last price. */
    public double getPrice(Object priceKey) {
        // Any key other than a Contract2 has no price.
        AuctionData data = priceKey instanceof Contract2 ? ((Contract2) priceKey).getMarketData() : null;
        if (data == null) {
            return Double.MAX_VALUE;
        }
        double mark = data.getMarkPrice();
        // A zero mark counts as no mark, so the last price is tried next; e.g. mark 0, last 12.5
        // gives 12.5.
        if (ScannerLayoutKind.isValid(mark) && mark != 0) {
            return mark;
        }
        double last = data.getLastPrice();
        // A zero or invalid last gives MAX_VALUE as well.
        return ScannerLayoutKind.isValid(last) && last != 0 ? last : Double.MAX_VALUE;
    }

    /** The amount as text, rounded to whole numbers when asked; null for no value. */
    public String format(double value, boolean rounded) {
        if (!ScannerLayoutKind.isValid(value)) {
            return null;
        }
        // For 1234.56, ROUNDED gives 1,235 and AMOUNT gives 1,234.56.
        DecimalFormat format = rounded ? ROUNDED : AMOUNT;
        synchronized (format) {
            return format.format(value);
        }
    }

    /**
     * The tooltip of a P&L cell: the P&L of the position of the contract the key stands for, with
     * the price it is computed at. The remarks of the computation go into remarks.
     */
    public String formatPnlTooltip(boolean alt, Object priceKey, RemarkSet remarks) {
        double price = getPrice(priceKey);
        Contract2 contract = priceKey instanceof Contract2 ? (Contract2) priceKey : null;
        String pnl = format(AccountRowView.computePnl(contract, price, alt, remarks), false);
        // No P&L means no tooltip, even when the price is known.
        if (pnl == null) {
            return null;
        }
        // E.g. "1,234.56 @ 98.10".
        return pnl + " @ " + format(price, false);
    }
}
