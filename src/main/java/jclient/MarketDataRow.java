package jclient;

/**
 * A table row that shows the market data of a contract.
 */
public class MarketDataRow extends ColorableRow {
}
