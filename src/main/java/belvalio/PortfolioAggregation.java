/*
 * Chooses which portfolios the position figures come from, behind one interface. Callers ask for
 * aggregated or blended values and for snapshot and position checks, and they visit each covered
 * portfolio or currency map through the action interfaces. Two shared instances stand for the
 * choices, and IBOnly answers everything from the IB portfolio alone. getPortfolioValue turns a
 * record's contract into one portfolio's position, giving Double.MAX_VALUE when there is none.
 */
package belvalio;

import java.io.Serializable;
import java.util.Map;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jalrotor.PortfolioType;

import jclient.Contract2;
import jclient.MarketState;
import jclient.PositionRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Which portfolios the position figures add up: the broker's alone (IB_ONLY), or the broker's and
 * the away positions together (IB_AND_AWAY). Double.MAX_VALUE stands for "no value".
 */
public abstract class PortfolioAggregation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Told of each portfolio the aggregation covers. The visitors name their step apply, perform
     * or applyToRow; each is reached through apply.
     */
    public interface IPortfolioAction {
        /**
         * The defaults chain apply to perform to applyToRow, which does nothing. An implementer
         * overrides the one step it uses; overriding apply skips the other two.
         */
        default void apply(Portfolio portfolio) {
            perform(portfolio);
        }

        default void perform(Portfolio portfolio) {
            applyToRow(portfolio);
        }

        default void applyToRow(Portfolio portfolio) {
        }
    }

    /** Told of the currency positions of each portfolio the aggregation covers. */
    public interface ICurrencyMapAction {
        void apply(Map<String, ?> currencyPositions);
    }

    /**
     * IBOnly's readResolve returns this instance, so identity comparisons against IB_ONLY still
     * hold after deserialization.
     */
    public static final PortfolioAggregation IB_ONLY = new IBOnly();
    public static final PortfolioAggregation IB_AND_AWAY = new IBAndAwayPortfolioAggregation();

    /** True when more than one portfolio is added up. */
    public abstract boolean isCombined();

    public abstract boolean contains(PortfolioType portfolioType);

    public abstract double getAggregatedValue(PositionRecord record);

    public abstract boolean hasSnapshotRequest(int snapshotRequestId);

    public abstract boolean hasPosition(int contractId);

    /** True when the aggregation holds a position in the contract. */
    public boolean includes(Contract2 contract) {
        // A null contract counts as not included, without calling hasPosition.
        return contract != null && hasPosition(contract.getConid());
    }

    public abstract void forEachPortfolio(IPortfolioAction action);

    public abstract void forEachCurrencyMap(ICurrencyMapAction action);

    public abstract double getBlendedValue(PositionRecord record);

    /** The html tip that shows the value of each portfolio; null when there is nothing to show. */
    public abstract String getTooltip(ActionTag tag, PositionRecord record, IPortfolioValueAccessor accessor);

    /** The name the aggregation is shown under. */
    public String getName() {
        // A combined aggregation is shown under the PORTFOLIO tag's text, a single one under the
        // IB type's name.
        return isCombined() ? ActionTags.PORTFOLIO.getText() : PortfolioType.IB.name();
    }

    /** The tip for the position of the contract; null when it has none. */
    public String getAggregateText(ActionTag tag, Contract2 contract, IPortfolioValueAccessor accessor) {
        if (contract == null) {
            return null;
        }
        PositionRecord record = PositionRecord.EMPTY;
        MarketState state = record.getMarketState();
        // A tip is given only when the record's market state names a contract with the same conid
        // as the one asked about; otherwise the result is null.
        if (state == null || state.getContract() == null || state.getContract().getConid() != contract.getConid()) {
            return null;
        }
        return getTooltip(tag, record, accessor);
    }

    /** The position the portfolio holds in the record's contract; Double.MAX_VALUE when none. */
    protected double getPortfolioValue(Portfolio portfolio, PositionRecord record) {
        MarketState state = record == null ? null : record.getMarketState();
        // A missing portfolio, record, market state or contract gives Double.MAX_VALUE, the same
        // as a portfolio that holds no position in the contract.
        if (portfolio == null || state == null || state.getContract() == null) {
            return Double.MAX_VALUE;
        }
        FxPosition position = portfolio.getPosition(state.getContract().getConid());
        // The figure is the position's getPosition. A contract with no entry in the portfolio
        // gives the no-value marker.
        return position == null ? Double.MAX_VALUE : position.getPosition();
    }

    /** The broker's portfolio alone. */
    private static final class IBOnly extends PortfolioAggregation {
        private static final long serialVersionUID = 1L;

        /**
         * Deserialization hands back the shared IB_ONLY, so a saved setting comes back as the same
         * object and == checks keep working.
         */
        public Object readResolve() {
            return IB_ONLY;
        }

        @Override
        public boolean isCombined() {
            return false;
        }

        @Override
        public boolean contains(PortfolioType portfolioType) {
            return portfolioType == PortfolioType.IB;
        }

        @Override
        public double getAggregatedValue(PositionRecord record) {
            return getPortfolioValue(PortfolioType.IB.portfolio(), record);
        }

        @Override
        public boolean hasSnapshotRequest(int snapshotRequestId) {
            return PortfolioType.IB.portfolio().hasSnapshotRequest(snapshotRequestId);
        }

        @Override
        public boolean hasPosition(int contractId) {
            // Looks only at the IB portfolio's map by conid; a position held in another portfolio
            // doesn't count.
            return PortfolioType.IB.portfolio().getPosition(contractId) != null;
        }

        @Override
        public void forEachPortfolio(IPortfolioAction action) {
            action.apply(PortfolioType.IB.portfolio());
        }

        @Override
        public void forEachCurrencyMap(ICurrencyMapAction action) {
            action.apply(PortfolioType.IB.currencyPositionMap());
        }

        @Override
        public double getBlendedValue(PositionRecord record) {
            // With one portfolio the blended value is just the aggregated one.
            return getAggregatedValue(record);
        }

        @Override
        public String getTooltip(ActionTag tag, PositionRecord record, IPortfolioValueAccessor accessor) {
            // With a single portfolio there is no breakdown to show.
            return null;
        }
    }

    /**
     * Gives the text one portfolio shows for a position; the aggregations build their tooltips with it.
     */
    public interface IPortfolioValueAccessor {
        String getValue(Portfolio portfolio, PositionRecord record);
    }
}
