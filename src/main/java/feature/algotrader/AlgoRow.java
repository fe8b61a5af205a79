package feature.algotrader;

import jclient.ColumnRow;

/**
 * A row of the algo trader's table: one algo and the contract it trades.
 */
public class AlgoRow extends ColumnRow {
}
