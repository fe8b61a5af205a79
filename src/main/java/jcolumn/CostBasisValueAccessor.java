/*
 * Looks up, for one portfolio, the position in the contract of a record's market state, and
 * returns that position's cost basis as formatted text, or null when any link in that chain is
 * missing.
 */
package jcolumn;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import belvalio.PortfolioAggregation;

import jclient.MarketState;
import jclient.PositionRecord;

import jutils.StringUtils;

/**
 * Gives the cost basis of the position a portfolio holds in a record's contract, for the
 * aggregated tooltip of the cost basis column.
 */
class CostBasisValueAccessor implements PortfolioAggregation.IPortfolioValueAccessor {

    /** The cost basis text; null when the portfolio holds no position with a cost basis. */
    public String getValue(Portfolio portfolio, PositionRecord record) {
        MarketState state = record == null ? null : record.getMarketState();
        if (portfolio == null || state == null || state.getContract() == null) {
            return null;
        }
        // Positions are found by the contract's conid, so the same record gives each portfolio its
        // own position.
        FxPosition position = portfolio.getPosition(state.getContract().getConid());
        // A cost basis that FxPosition.isValid rejects counts the same as having no position.
        if (position == null || !FxPosition.isValid(position.getCostBasis())) {
            return null;
        }
        return StringUtils.formatValue(position.getCostBasis());
    }
}
