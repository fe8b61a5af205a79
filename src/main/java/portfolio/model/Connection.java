package portfolio.model;

import jalrotor.PortfolioPosition;

import java.util.List;

/**
 * The owner of a position load: told the positions and cash of its account, then that the load
 * is complete.
 */
interface Connection {

    /** The code of the account whose data is loaded. */
    String getAccount();

    /** The id shown in the load's log lines. */
    int getId();

    void setPositions(List positions);

    void addCurrencyPosition(PortfolioPosition position);

    /**
     * Ends the load; the positions and cash are reported before it.
     */
    void onDataReceived();
}
