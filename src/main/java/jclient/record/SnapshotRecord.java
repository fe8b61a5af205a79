package jclient.record;

/**
 * The prices of a contract as one snapshot gave them. Double.MAX_VALUE stands for a price the
 * snapshot did not hold.
 */
public class SnapshotRecord {
    private final double open;
    private final double last;
    private final double close;

    public SnapshotRecord(double open, double last, double close) {
        this.open = open;
        this.last = last;
        this.close = close;
    }

    public double getOpen() {
        return open;
    }

    public double getLast() {
        return last;
    }

    public double getClose() {
        return close;
    }

    public boolean hasClose() {
        return close != Double.MAX_VALUE;
    }

    /** The price to show: the last one, or the close when there was no trade. */
    public double getPrice() {
        // A missing last falls back to the close. When both are missing, the result is
        // Double.MAX_VALUE, which is the missing marker itself.
        return last != Double.MAX_VALUE ? last : close;
    }

    /** True when the snapshot holds any price. */
    public boolean isValid() {
        // A snapshot with only an open is still valid, though getPrice then returns the missing
        // marker and getFormattedValue returns null.
        return getPrice() != Double.MAX_VALUE || open != Double.MAX_VALUE;
    }

    /**
     * The last price less the open, as an amount ("1.25") or in percent of the open ("1.25%", or
     * "+1.25%" with its sign); null when either price is missing.
     */
    public String formatChangeSinceOpen(ChangeMode mode) {
        if (last == Double.MAX_VALUE || open == Double.MAX_VALUE) {
            return null;
        }
        double change = last - open;
        if (mode == ChangeMode.ABSOLUTE) {
            return String.format("%.2f", Double.valueOf(change));
        }
        // This is checked after the amount branch, so a zero open still gives an amount; only the
        // percent would divide by zero.
        if (open == 0) {
            return null;
        }
        // For example, open 80 and last 81 give a change of 1 and pct 1.25, shown as "1.25%" or
        // "+1.25%".
        double pct = change / open * 100.0;
        return String.format(mode == ChangeMode.PERCENT_WITH_SIGN ? "%+.2f%%" : "%.2f%%", Double.valueOf(pct));
    }

    /**
     * The last price less the close, as an amount ("1.25") or in percent of the close ("1.25%", or
     * "+1.25%" with its sign); null when either price is missing.
     */
    public String formatChange(ChangeMode mode) {
        if (last == Double.MAX_VALUE || close == Double.MAX_VALUE) {
            return null;
        }
        double change = last - close;
        if (mode == ChangeMode.ABSOLUTE) {
            return String.format("%.2f", Double.valueOf(change));
        }
        // As with the open, a zero close blocks only the percent modes.
        if (close == 0) {
            return null;
        }
        double pct = change / close * 100.0;
        return String.format(mode == ChangeMode.PERCENT_WITH_SIGN ? "%+.2f%%" : "%.2f%%", Double.valueOf(pct));
    }

    /** The price with two decimals, e.g. "12.35"; null when the snapshot holds none. */
    public String getFormattedValue() {
        double price = getPrice();
        return price == Double.MAX_VALUE ? null : String.format("%.2f", Double.valueOf(price));
    }
}
