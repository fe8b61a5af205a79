package portfolio;

import jalrotor.PortfolioType;

/**
 * What a page is told about the portfolio a position change comes from: its kind and its name.
 */
public interface PortfolioInfo {

    /**
     * A position change event's source must implement this for a subscriber to pass the event on.
     */
    PortfolioType getType();

    String getName();
}
