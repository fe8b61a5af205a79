package jalrotor.marketvalue;

/**
 * The market value column of the "SettledCash" account value.
 */
public class MSettledCash extends MarketValueColumn {

    public MSettledCash() {
        // Index 3 in the id list, so shown by default.
        super("SettledCash");
    }
}
