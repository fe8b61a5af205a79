package feature.activitymonitor.ui;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jclient.AppContext;
import jclient.Contract2;

import talrenex.calc.RemarkSet;

/**
 * Sums a P&L over the positions of the session's active portfolio, and keeps the result of the
 * last sum for the colours and the tooltip of the cell that shows it.
 */
public class PnlCalculator {

    /** The outcome of a sum: its value, and whether delayed data or missing values went into it. */
    public static class Result {
        /**
         * Shared by every calculator until its first sum; it cannot change because all fields are
         * final.
         */
        public static final Result EMPTY = new Result(0, false, false);

        private final double value;
        private final boolean delayed;
        private final boolean incomplete;

        Result(double value, boolean delayed, boolean incomplete) {
            this.value = value;
            this.delayed = delayed;
            this.incomplete = incomplete;
        }

        public double getValue() {
            return value;
        }

        /** True when a summed position's market data is delayed. */
        public boolean isDelayed() {
            return delayed;
        }

        /** True when some position's P&L could not be worked out exactly. */
        public boolean isIncomplete() {
            return incomplete;
        }
    }

    private Result result = Result.EMPTY;

    /**
     * The source's P&L summed over the positions of the active portfolio; positions without a P&L
     * (Double.MAX_VALUE) are left out.
     */
    public double calculate(PnlSource source) {
        double total = 0;
        boolean delayed = false;
        boolean incomplete = false;
        Portfolio portfolio = AppContext.getInstance().getActivePortfolio();
        if (portfolio != null) {
            for (FxPosition position : portfolio.getPositions()) {
                // A fresh remark set for each position, so remarks left by one position cannot
                // mark another position's sum as incomplete.
                RemarkSet remarks = new RemarkSet();
                double value = source.getPnlValue(position.getAccountSpec(), position, remarks);
                // Double.MAX_VALUE means the position has no P&L. It is skipped without making the
                // result incomplete.
                if (value == Double.MAX_VALUE) {
                    continue;
                }
                // A NaN or infinite value would spoil the whole total. It is left out, and the
                // result is marked incomplete instead.
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    incomplete = true;
                    continue;
                }
                total += value;
                incomplete |= remarks.hasNonNoneRemark();
                Contract2 contract = position.getContract();
                // The empty-contract test comes first, so isDelayed is only asked of a real
                // contract.
                delayed |= !Contract2.isEmpty(contract) && contract.isDelayed();
            }
        }
        // Replaced on every call. With no active portfolio the total is 0, and the result is
        // neither delayed nor incomplete.
        result = new Result(total, delayed, incomplete);
        return total;
    }

    /** The result of the last calculate. */
    public Result getResult() {
        return result;
    }
}
