package jalrotor.marketvalue;

/**
 * The market value column of the "FuturesOptionValue" account value.
 */
public class MFuturesOptionValue extends MarketValueColumn {

    public MFuturesOptionValue() {
        // Index 9 in the id list, so shown by default.
        super("FuturesOptionValue");
    }
}
