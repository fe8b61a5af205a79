package jalrotor.marketvalue;

/**
 * The market value column of the "RealizedPnL" account value.
 */
public class MRealizedPnL extends MarketValueColumn {

    public MRealizedPnL() {
        // Index 12 in the id list, so shown by default.
        super("RealizedPnL");
    }
}
