package jalrotor.marketvalue;

/**
 * The market value column of the "ExchangeRate" account value.
 */
public class MExchangeRate extends MarketValueColumn {

    public MExchangeRate() {
        // Index 13 in the id list, the last default column.
        super("ExchangeRate");
    }
}
