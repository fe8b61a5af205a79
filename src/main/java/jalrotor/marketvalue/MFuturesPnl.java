package jalrotor.marketvalue;

/**
 * The market value column of the "FuturesPnl" account value.
 */
public class MFuturesPnl extends MarketValueColumn {

    public MFuturesPnl() {
        // Index 8 in the id list, so shown by default.
        super("FuturesPnl");
    }
}
