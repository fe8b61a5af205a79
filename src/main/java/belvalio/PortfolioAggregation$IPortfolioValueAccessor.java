package belvalio;

import app.brabeto.Portfolio;

import jclient.PositionRecord;

/**
 * Gives the text one portfolio shows for a position; the aggregations build their tooltips with it.
 */
public interface PortfolioAggregation$IPortfolioValueAccessor {
    /**
     * Returns the text for one portfolio's value of the record, as shown in tooltips.
     */
    String getValue(Portfolio portfolio, PositionRecord record);
}
