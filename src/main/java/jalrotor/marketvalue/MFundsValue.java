package jalrotor.marketvalue;

/**
 * The market value column of the "FundsValue" account value.
 */
public class MFundsValue extends MarketValueColumn {

    public MFundsValue() {
        // Index 14 in the id list; not among the default columns.
        super("FundsValue");
    }
}
