package talrenex;

import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;

/**
 * A position known by its size, average cost and market value, as a portfolio reports it rather
 * than built from executions; the other values of a position are worked out from those.
 * Double.MAX_VALUE stands for unset.
 */
public interface CompletedOrdersKind {
    double getPositionSize();

    double getLongSize();

    double getShortSize();

    double getAverageCost();

    /** The market value of the position. */
    CalcResult getValue();

    /** Whether the position is known for the account; a reported position is. */
    default boolean hasData() {
        return true;
    }

    /** The executions since the position was reported, in time order; none by default. */
    default java.util.List<ExecTrade> getTrades() {
        return java.util.Collections.emptyList();
    }

    /** Same as getPositionSize. */
    default double getPosition() {
        return getPositionSize();
    }

    /** Same as getAverageCost. */
    default double getAvgCost() {
        return getAverageCost();
    }

    /** The position at its average cost. */
    default double getCost() {
        double avg = getAverageCost();
        // An unset average cost gives an unset cost; a position of 100 at 2.5 gives 250.
        return avg == Double.MAX_VALUE ? Double.MAX_VALUE : getPositionSize() * avg;
    }

    /** Amounts of a reported position are in money already. */
    default double getScaled(double amount) {
        // Returned unchanged; there is nothing per unit to scale.
        return amount;
    }

    /** The position valued at the price, by the multiplier. */
    default double getScaled(double price, double multiplier) {
        // Either input unset gives unset; price 3, size 10 and multiplier 100 give 3000.
        return price == Double.MAX_VALUE || multiplier == Double.MAX_VALUE ? Double.MAX_VALUE : price * getPositionSize() * multiplier;
    }

    default double getScaledWithRemarks(double amount, boolean includePending, RemarkSet remarks) {
        // The pending flag and remarks are ignored; same as getScaled(amount).
        return getScaled(amount);
    }

    /** A reported position has no realized P&L of its own. */
    default double getRealized() {
        return 0;
    }

    /** The market value less the cost; unset when either is. */
    default double getUnrealized() {
        double value = getValue().getValue();
        double cost = getCost();
        // A value of 300 and a cost of 250 give 50.
        return value == Double.MAX_VALUE || cost == Double.MAX_VALUE ? Double.MAX_VALUE : value - cost;
    }

    /** 'P' position, 'V' market value, 'C' cost, 'R' realized, 'U' unrealized; unset for other codes. */
    default double getCharValue(char code) {
        // Codes are case-insensitive, so 'p' works like 'P'.
        switch (Character.toUpperCase(code)) {
            case 'P': return getPositionSize();
            case 'V': return getValue().getValue();
            case 'C': return getCost();
            case 'R': return getRealized();
            case 'U': return getUnrealized();
            default: return Double.MAX_VALUE;
        }
    }

    /** 'B' the long size, 'S' the short size (as a magnitude), else the position. */
    default double getCharQuantity(char code) {
        char c = Character.toUpperCase(code);
        // A short size of -4 with code 's' gives 4.
        return c == 'B' ? getLongSize() : c == 'S' ? Math.abs(getShortSize()) : getPositionSize();
    }

    /** The unrealized P&L as a result; unset when not known. */
    default CalcResult getResult() {
        double pnl = getUnrealized();
        // An unset P&L maps to CalcResult.UNSET, not to a result holding Double.MAX_VALUE.
        return pnl == Double.MAX_VALUE ? CalcResult.UNSET : new CalcResult(pnl);
    }
}
