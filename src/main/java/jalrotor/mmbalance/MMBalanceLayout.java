package jalrotor.mmbalance;

import jalrotor.marketvalue.MarketValueLayout;

/**
 * The columns of the money-market balance table, kept with the UI settings.
 */
public class MMBalanceLayout extends MarketValueLayout {
}
