package jalrotor.marketvalue;

/**
 * The market value column of the "AccruedCash" account value.
 */
public class MAccruedCash extends MarketValueColumn {

    public MAccruedCash() {
        // Index 5 in the id list, so shown by default.
        super("AccruedCash");
    }
}
