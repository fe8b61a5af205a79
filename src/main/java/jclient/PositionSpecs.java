package jclient;

import java.util.List;

import jalrotor.def.AccountSpec;

import talrenex.AccountPositions;
import talrenex.CompletedOrdersKind;
import talrenex.ExecTrade;
import talrenex.PositionEntry;
import talrenex.calc.CalcResult;

/**
 * Returned by {@link AppContext#getSpecs()}: the position of an account in a contract as a chart's
 * P&amp;L starts from it, the position and average cost it opened with and the trades made since.
 */
public class PositionSpecs {

    private final AppContext app;

    public PositionSpecs(AppContext app) {
        this.app = app;
    }

    /** The account's position in the contract; one without data when the account holds none known. */
    public CompletedOrdersKind createSpec(AccountSpec account, int conid, String exchange) {
        // create is false, so asking never makes positions for an account that has none.
        AccountPositions positions = app.getPositionManager().getAccountPositions(account, false);
        // Both a missing account and a contract without an entry give a spec whose hasData is
        // false.
        return new EntrySpec(positions == null ? null : positions.getPosition(conid));
    }

    /** The opening position of an entry, with the entry's trades. */
    private static final class EntrySpec implements CompletedOrdersKind {
        private final PositionEntry entry;

        EntrySpec(PositionEntry entry) {
            this.entry = entry;
        }

        @Override
        public boolean hasData() {
            return entry != null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<ExecTrade> getTrades() {
            // Without an entry, the interface's default trades are returned.
            return entry == null ? CompletedOrdersKind.super.getTrades() : entry.getTrades();
        }

        public double getPositionSize() {
            // 0 without an entry.
            return entry == null ? 0 : entry.getOpeningPosition();
        }

        public double getLongSize() {
            // E.g. an opening position of 5 gives long 5 and short 0; one of -5 gives long 0 and
            // short -5.
            return Math.max(getPositionSize(), 0);
        }

        public double getShortSize() {
            return Math.min(getPositionSize(), 0);
        }

        public double getAverageCost() {
            // Double.MAX_VALUE marks an unknown cost, as elsewhere.
            return entry == null ? Double.MAX_VALUE : entry.getOpeningCost();
        }

        public CalcResult getValue() {
            double value = entry == null ? Double.MAX_VALUE : entry.getCharValue('V');
            // Double.MAX_VALUE, from a missing entry or the entry itself, becomes
            // CalcResult.UNSET.
            return value == Double.MAX_VALUE ? CalcResult.UNSET : new CalcResult(value);
        }
    }
}
