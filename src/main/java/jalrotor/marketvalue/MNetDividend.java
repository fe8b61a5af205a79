package jalrotor.marketvalue;

/**
 * The market value column of the "NetDividend" account value.
 */
public class MNetDividend extends MarketValueColumn {

    public MNetDividend() {
        // Index 15 in the id list; not among the default columns.
        super("NetDividend");
    }
}
